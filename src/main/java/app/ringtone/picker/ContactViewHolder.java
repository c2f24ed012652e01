package app.ringtone.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final RingtoneAdapter adapter;

    /**
     * Instantiates a new view holder.
     *
     * @param adapter  The adapter that created this holder
     * @param itemView The {@link View} you want this holder to hold.
     */
    public ContactViewHolder(RingtoneAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Child view ids come from the adapter, so one holder works with any layout the adapter
        // inflates. An id not found in the layout leaves that field null.
        this.titleView = itemView.findViewById(adapter.titleViewId);
        this.iconView = itemView.findViewById(adapter.iconViewId);
    }
}
