/*
 * Builds a single-choice dialog of six localized sort labels for a list adapter. When a label is
 * picked, its position is passed to the shared library together with the adapter's items and view
 * type. The adapter is then refreshed and the dialog closes.
 */
package requests;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.list.BaseSelectionAdapter;
import app.media3.BaseAdActivity;
import app.overlay.ItemSelectionCallback;
import app.overlay.OverlayDialog;

/**
 * The sort menu of a list: the orders of sorting.TrackComparator, with the list's current one
 * checked. Picking one stores it for the list's type and sorts the list's items by it.
 */
public final class PageRequest extends OverlayDialog implements ItemSelectionCallback {
    public final BaseSelectionAdapter adapter;
    public final int current;

    public PageRequest(BaseAdActivity host, BaseSelectionAdapter adapter, int current) {
        super(host);
        this.adapter = adapter;
        this.current = current;
        setTitle(host.getLocalizedString(R.string.sort_by));
        // The picked position goes to updateCount unchanged, so reordering these labels changes
        // the value each choice sends.
        String[] orders = {
                host.getLocalizedString(R.string.sort_name_az),
                host.getLocalizedString(R.string.sort_name_za),
                host.getLocalizedString(R.string.sort_newest),
                host.getLocalizedString(R.string.sort_oldest),
                host.getLocalizedString(R.string.sort_largest),
                host.getLocalizedString(R.string.sort_smallest)};
        // The current row is shown checked, and this dialog acts as its own selection callback.
        showList(new ArrayAdapter<>(host, android.R.layout.simple_list_item_single_choice, orders),
                ListView.CHOICE_MODE_SINGLE, current, this);
        setLeftButton(host.getLocalizedString(R.string.cancel), null);
    }

    @Override
    public final void onItemSelected(OverlayDialog dialog, int index) {
        BaseSelectionAdapter adapter = this.adapter;
        // With no adapter or no item list, nothing is stored or re-sorted.
        if (adapter != null && adapter.items != null) {
            NetworkApplication.instance.library.updateCount(adapter.items, adapter.viewType, index);
            adapter.notifyDataSetChanged();
        }
        // Dismissal happens even when nothing was stored, so a pick never leaves the menu open.
        dismiss();
    }
}
