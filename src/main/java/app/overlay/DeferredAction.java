/*
 * Runnable for a postponed step on an overlay dialog: kind 0 hides the overlay, kind 1 dismisses
 * the dialog, and any other kind hides its right button.
 */
package app.overlay;

import android.view.View;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final OverlayDialog target;

    public DeferredAction(OverlayDialog dialog, int kind) {
        this.kind = kind;
        this.target = dialog;
    }

    @Override
    public final void run() {
        int k = this.kind;
        OverlayDialog dialog = this.target;
        switch (k) {
            case 0:
                // Kind 0 does nothing if the overlay root is no longer attached to the container
                // when this runs.
                if (dialog.overlayRoot.getParent() == dialog.container) {
                    dialog.hideOverlay(false);
                }
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.rightButton.setVisibility(View.GONE);
                break;
        }
    }
}
