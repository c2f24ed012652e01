package app.overlay;

public interface ItemSelectionCallback {
    /**
     * Called when the item at the given position of the list is clicked.
     */
    void onItemSelected(OverlayDialog dialog, int index);
}
