/*
 * Home-screen widget provider that gives BaseWidgetProvider its own component intent and the
 * widget layout. Updates are handed to updateWidgets with the given ids.
 */
package app.player.ui2;


import com.player.app.R;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import app.bridge.BaseWidgetProvider;

public class PlayerWidgetProvider extends BaseWidgetProvider {

    @Override
    public Intent buildIntent(Context context) {
        return new Intent(context, PlayerWidgetProvider.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The last argument to updateWidgets is passed as null on every update.
        updateWidgets(context, appWidgetManager, appWidgetIds, null);
    }
}
