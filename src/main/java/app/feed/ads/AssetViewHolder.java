/*
 * Binds the ad slot row by emptying the row's container and moving the item's banner view into it.
 */
package app.feed.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.banner.controller.ViewItem;
import app.cache.MediaItem;

/** The row that holds the ad slot: the slot's banner view is moved into it when bound. */
public final class AssetViewHolder extends FeedViewHolder {
    public AssetViewHolder(AdListAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    @Override
    public void onItemSelected(MediaItem item) {
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) itemView;
        // Cleared first so a recycled row drops any earlier banner, even when the new item has
        // none.
        container.removeAllViews();
        if (item instanceof ViewItem && ((ViewItem) item).view != null) {
            View banner = ((ViewItem) item).view;
            // A view can have only one parent, so the banner leaves its previous row before being
            // added.
            ViewParent parent = banner.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(banner);
            }
            container.addView(banner);
        }
    }
}
