/*
 * Dialog callback that applies the text typed into an EditText as the recorder's file name. mode 0
 * also dismisses the dialog, then saves and resets the recording; any other mode only renames and
 * dismisses.
 */
package ads.ui;

import android.widget.EditText;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import app.ui.widget.input.InputEditText;

import com.player.app.ui.screen.recorder.RecorderActivity;

public final class EditTextSaveListener implements ActionCallback {
    public final int mode;
    public final RecorderActivity activity;
    public final EditText input;

    @Override
    public final void onAction(OverlayDialog dialog, int action) {
        int mode = this.mode;
        EditText input = this.input;
        RecorderActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String prefixTag = RecorderActivity.PREFIX_TAG;
                activity.getClass();
                String text = input.getText().toString();
                // Empty input keeps the existing fileName and timer text.
                if (text != null && text.length() > 0) {
                    activity.fileName = text;
                    activity.timerText.setText(text);
                }
                dialog.dismiss();
                // Runs after fileName has been updated, so a save that reads fileName sees the new
                // text.
                activity.saveRecording();
                activity.resetRecording();
                return;
            }
            default: {
                String prefixTag = RecorderActivity.PREFIX_TAG;
                activity.getClass();
                String text = input.getText().toString();
                if (text != null && text.length() > 0) {
                    activity.fileName = text;
                    activity.timerText.setText(text);
                }
                dialog.dismiss();
            }
        }
    }

    public EditTextSaveListener(RecorderActivity activity, InputEditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }
}
