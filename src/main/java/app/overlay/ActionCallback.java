package app.overlay;

public interface ActionCallback {
    /**
     * Called when a button of the overlay dialog is clicked, with the code of that button.
     */
    void onAction(OverlayDialog dialog, int button);
}
