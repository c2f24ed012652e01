package app.prompt;

import android.widget.RadioGroup;

import app.settings.AppSettings;

/**
 * Saves the queue mode chosen on the settings screen: 5 for the button 2131362060, 2 for
 * 2131362473 and 1 for 2131363707, the values the screen checks the buttons by.
 */
public final class ModeSelectListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int mode;
        if (checkedId == 2131362060) {
            mode = 5;
        } else if (checkedId == 2131362473) {
            mode = 2;
        } else if (checkedId == 2131363707) {
            mode = 1;
        } else {
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        settings.setInt(mode, settings.keyQueueMode);
        settings.queueMode = mode;
    }
}
