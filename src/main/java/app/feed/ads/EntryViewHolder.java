package app.feed.ads;

import android.view.View;

/** A row that shows one entry of the list. */
public final class EntryViewHolder extends FeedViewHolder {
    public EntryViewHolder(AdListAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
