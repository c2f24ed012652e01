package listeners;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

/**
 * Button handler that closes the dialog without doing anything else. kind records which dialog
 * the button belongs to.
 */
public final class CancelListener implements ActionCallback {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        dialog.dismiss();
    }
}
