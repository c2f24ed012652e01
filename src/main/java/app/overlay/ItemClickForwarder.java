/*
 * Adapts list item clicks to an ItemSelectionCallback, passing the owning overlay dialog and the
 * clicked position; clicks are ignored when the callback is null.
 */
package app.overlay;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    public final OverlayDialog owner;
    public final ItemSelectionCallback listener;

    public ItemClickForwarder(OverlayDialog overlayDialog, ItemSelectionCallback listener) {
        this.owner = overlayDialog;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (listener != null)
            listener.onItemSelected(owner, i);
    }
}
