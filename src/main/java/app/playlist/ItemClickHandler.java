/*
 * Handles a tap in a list shown inside an OverlayDialog. It passes the three captured lists and
 * the tapped position to the activity's showAddResult, then dismisses the dialog. The lists are
 * held by reference, so changes made to them after construction are seen on the next tap.
 */
package app.playlist;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.content.EntryList;
import app.overlay.OverlayDialog;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final PlaylistBaseActivity adapterOwner;
    public final ArrayList items;
    public final ArrayList labels;
    public final ArrayList values;
    public final OverlayDialog dialog;

    public ItemClickHandler(final PlaylistBaseActivity adapterOwner,
                            final ArrayList items,
                            final EntryList labels,
                            final ArrayList values,
                            final OverlayDialog dialog) {
        this.adapterOwner = adapterOwner;
        this.items = items;
        this.labels = labels;
        this.values = values;
        this.dialog = dialog;
    }

    public final void onItemClick(final AdapterView<?> parent,
                                  final View view,
                                  final int position,
                                  final long id) {

        final PlaylistBaseActivity overlay = this.adapterOwner;
        final ArrayList kinds = this.labels;
        final ArrayList styles = this.values;
        final ArrayList icons = this.items;
        // The last argument is true only when the items list holds more than one entry; for
        // example, it is false for a single-item list.
        overlay.showAddResult(icons, kinds, styles, position, icons.size() > 1);

        // The dialog closes only after showAddResult returns; if that call throws, the dialog
        // stays open.
        this.dialog.dismiss();
    }
}
