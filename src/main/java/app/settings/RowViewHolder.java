/*
 * Holds the views of one MediaHistoryAdapter row, looked up once at construction so binding need
 * not search the layout again; the image view is hidden for every row.
 */
package app.settings;


import com.player.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.ItemTypeView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final MediaHistoryAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final ItemTypeView moreView;

    public RowViewHolder(MediaHistoryAdapter mediaHistoryAdapter, View view) {
        super(view);
        this.adapter = mediaHistoryAdapter;
        // 8 is View.GONE, so the image takes no space in the row.
        view.findViewById(R.id.imageView).setVisibility(8);
        this.titleView = (TextView) view.findViewById(R.id.row_view);
        this.subtitleView = (TextView) view.findViewById(R.id.frequency_label);
        this.durationView = (TextView) view.findViewById(R.id.label);
        this.moreView = (ItemTypeView) view.findViewById(R.id.button_action);
    }
}
