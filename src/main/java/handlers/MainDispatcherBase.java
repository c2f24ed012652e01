/*
 * Dismisses the dialog on any button; kind is stored, but onAction never reads it, so each kind
 * acts alike.
 */
package handlers;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

/** A dialog button that only closes the dialog. */
public class MainDispatcherBase implements ActionCallback {
    public final int kind;

    public MainDispatcherBase() {
        this(0);
    }

    public MainDispatcherBase(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAction(OverlayDialog dialog, int button) {
        dialog.dismiss();
    }
}
