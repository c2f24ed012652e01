package app.feed.ads;

import android.view.View;

import app.media3.TransferItemViewHolder;

/** A row of the ad list: an entry, the ad slot, or the footer after the last entry. */
public class FeedViewHolder extends TransferItemViewHolder {
    public final AdListAdapter feedAdapter;

    public FeedViewHolder(AdListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.feedAdapter = adapter;
    }
}
