package app.feed.ads;

import android.view.View;

import app.cache.MediaItem;

/** The text row after the last entry; it shows no item. */
public final class FooterViewHolder extends FeedViewHolder {
    public FooterViewHolder(AdListAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    @Override
    public void onItemSelected(MediaItem item) {
    }
}
