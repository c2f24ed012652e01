/*
 * Recycler view holder that keeps its owning ItemAdapter and looks up its title TextView once in
 * the constructor. Binding code can then set the text without calling findViewById again for each
 * bind.
 */
package ads.banner.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ItemAdapter;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter owner;
    public final TextView titleText;

    public TabViewHolder(ItemAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.titleText = (TextView)itemView.findViewById(2131363678);
    }
}
