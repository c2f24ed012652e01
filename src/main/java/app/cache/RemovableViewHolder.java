/*
 * Row holder with name and size texts and a remove button. A click removes the row's entry from
 * the FilePickerActivity held in adapter.data, from selectedItems when that list exists and
 * otherwise from selectedPaths, then notifies the adapter.
 */
package app.cache;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.recognition.ui.screen.page.FilePickerActivity;

public final class RemovableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final TextView nameView;
    public final TextView sizeView;
    public final View removeButton;

    public RemovableViewHolder(ItemAdapter adapter, View consumableView) {
        super(consumableView);
        this.adapter = adapter;
        nameView = consumableView.findViewById(2131363884);
        sizeView = consumableView.findViewById(2131363236);
        removeButton = consumableView.findViewById(2131362599);
        // The holder listens to its own remove button; onClick reads the position fresh on each
        // click rather than storing it at bind time.
        removeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // NO_POSITION comes back while the row is unbound or being removed; returning then avoids
        // removing an unrelated index.
        final int pos = getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        Object data = adapter.data;

        if (((FilePickerActivity) data).selectedItems != null) {
            ((FilePickerActivity) data).selectedItems.remove(pos);
            // When a removal leaves exactly one entry, row 0 is also rebound, besides the removed
            // row being notified.
            if (((FilePickerActivity) adapter.data).selectedItems.size() == 1) {
                adapter.notifyItemChanged(0);
            }
        } else if (((FilePickerActivity) data).selectedPaths != null) {
            ((FilePickerActivity) data).selectedPaths.remove(pos);
            if (((FilePickerActivity) adapter.data).selectedPaths.size() == 1) {
                adapter.notifyItemChanged(0);
            }
        }
        adapter.notifyItemRemoved(pos);
    }


}
