/*
 * RecyclerView holder that looks up the row's icon, title and subtitle views once, when it is
 * built, and keeps a reference to the owning adapter.
 */
package app.cache;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
    public final TextView titleView;
    public final ImageView icon;
    public final TextView subtitleView;
    public final TorrentListAdapter adapter;

    public ItemViewHolder(TorrentListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        // These numbers are resource ids; findViewById returns null when the row layout has no
        // view with that id.
        icon = (ImageView) view.findViewById(2131363202);
        titleView = (TextView) view.findViewById(2131362671);
        subtitleView = (TextView) view.findViewById(2131363018);
    }
}
