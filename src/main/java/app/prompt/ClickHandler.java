package app.prompt;

import android.view.View;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.settings3.SettingsActivity;

/**
 * Click listener of the settings screen: mode 0 is the header's back icon (and the icons drawn
 * and described like it), which leaves the screen as the back key does; mode 1 clears the
 * session log that is sent along with feedback.
 */
public final class ClickHandler implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public ClickHandler(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.activity.onBackPressed();
        } else {
            NetworkApplication.instance.logBuffer.setLength(0);
        }
    }
}
