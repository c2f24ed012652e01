/*
 * Home-screen widget provider that supplies the shared widget logic with its own layout and an
 * intent aimed at this provider class.
 */
package u.w65.vp6tsqd0qk.dzi2;

import com.player.app.R;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import app.bridge.BaseWidgetProvider;

/** The player's 3x2 home-screen widget. */
public class PlayerWidgetProvider3x2 extends BaseWidgetProvider {

    @Override
    public Intent buildIntent(Context context) {
        return new Intent(context, PlayerWidgetProvider3x2.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_3x2;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each update passes all requested widget ids to the base class's updateWidgets, with null
        // as its last argument.
        updateWidgets(context, appWidgetManager, appWidgetIds, null);
    }
}
