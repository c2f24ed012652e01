package callbacks;

import android.content.Intent;

import app.media3.BaseAdActivity;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.settings.ExternalStorageSource;

/**
 * Buttons of the storage permission dialog (kind 19): the right button (code 1) lets the user
 * pick the storage folder, whose result comes back as request 6; the left one only closes.
 */
public final class DialogButtonListener implements ActionCallback {
    public final int kind;
    public final ExternalStorageSource source;
    public final BaseAdActivity activity;

    public DialogButtonListener(int kind, ExternalStorageSource source, BaseAdActivity activity) {
        this.kind = kind;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        dialog.dismiss();
        if (button == 1) {
            this.activity.launchForResult(6, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        }
    }
}
