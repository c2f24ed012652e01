/*
 * Shared row holder for the selection list. The constructor finds the title, count, badge, check
 * and menu views in the row layout, and each subclass fills them in bindItem. loadThumbnail is the
 * common path from a bound item to the thumbnail loader, which draws into the badge view.
 */
package app.gallery;


import com.player.app.R;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TabbedSelectActivity;

import app.diskcache.ImageLoader;
import app.diskcache.ImageRequest;

import app.thumbnail.ThumbnailLoader;

import app.resource.ResourceHelper;

import app.cache.ListHolder;
import app.cache.MediaItem;

import app.ui.widget.ItemTypeView;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder {

    public final SelectionAdapter owner;
    public final View itemView;
    public final TextView titleView;
    public final TextView countView;
    public final ItemTypeView badgeView;
    public final ImageView iconView;
    public final View menuView;

    public BaseItemHolder(SelectionAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.itemView = itemView;
        this.titleView = itemView.findViewById(R.id.fileNameLabel);
        this.countView = itemView.findViewById(R.id.itemCountLabel);
        this.badgeView = itemView.findViewById(R.id.fileIcon);
        this.iconView = itemView.findViewById(R.id.checkIcon);
        // The check icon may be missing from a layout, so it is tinted with the app theme's accent
        // color only when it is found.
        if (iconView != null) {
            iconView.setImageDrawable(ResourceHelper.getInstance()
                .resolveDrawable(42, NetworkApplication.instance.theme.getAccentColor(), true));
        }
        this.menuView = itemView.findViewById(R.id.moreOptionsButton);
    }

    /**
     * Receives the list entry to show; an implementation sets the row's text and badge tag, then
     * calls loadThumbnail.
     */
    public abstract void bindItem(ListHolder holder);
	
	 public final void loadThumbnail(MediaItem item, Uri uri) {
	     ImageLoader loader = ThumbnailLoader.getInstance();
	     ItemTypeView target = this.badgeView;
	     SelectionAdapter adapter = this.owner;
	     TabbedSelectActivity host = adapter.owner;
	     int itemKind = item.type;
	     int imageType = adapter.layout;
	     
	     // The request targets the badge view and carries the item's type and the adapter's layout
	     // value for the loader to use; the item state is attached as the view tag before the
	     // request is resolved.
	     ImageRequest request = new ImageRequest(target, item, itemKind, imageType, uri);
	     request.viewTag = item.state;
	     loader.resolveRequest(request);
	     
	 }

}
