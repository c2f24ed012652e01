/*
 * Popup menu that wraps its context in a fixed theme overlay when the application theme reports
 * dark mode, and otherwise uses the context unchanged.
 */
package app.media3;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class ThemedPopupMenu extends PopupMenu {

    public ThemedPopupMenu(Context context, View view) {
        super(NetworkApplication.instance.theme.isDarkTheme()
                ? new android.view.ContextThemeWrapper(context, 2131952804)
                : context, view);
    }
}
