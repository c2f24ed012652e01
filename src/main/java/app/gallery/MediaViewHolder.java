/*
 * Binds a media track row with its name and badge tag. The track's category goes in the count
 * view, and a cover thumbnail is loaded from the track's content URI. A type icon is shown only
 * for highlighted entries.
 */
package app.gallery;


import com.player.app.R;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.resource.ResourceHelper;

import app.media.bluetooth.MediaTrack;

import app.cache.ListHolder;
import app.cache.MediaItem;

/**
 * ViewHolder for media track items.
 */

public final class MediaViewHolder extends BaseItemHolder {

	public final ImageView typeIcon;
	
    public MediaViewHolder(SelectionAdapter owner, View itemView) {
        super(owner, itemView);
		// Not shown for media rows
		itemView.findViewById(R.id.secondaryIcon).setVisibility(View.GONE);
		itemView.findViewById(R.id.shuffleIcon).setVisibility(View.GONE);
        this.typeIcon = itemView.findViewById(R.id.folderIcon);
        // The type icon gets its drawable once here, and bindItem only switches its visibility.
        typeIcon.setImageDrawable(ResourceHelper.getInstance().loadDrawable(14));
    }

    @Override
	final public void bindItem(ListHolder holder) {
        MediaItem item = holder.source;
        String displayName = item.displayName;
        this.titleView.setText(displayName);

        Integer lane = holder.badgeTag;
        this.badgeView.setTag(R.id.blockedLabel, lane);

        // Every source bound here must be a MediaTrack, or this cast throws ClassCastException.
        MediaTrack track = (MediaTrack) item;
        String category = track.category;
        this.countView.setText(category);
        Uri coverUri = track.getContentUri(false);
        this.loadThumbnail(item, coverUri);
		
		if (holder.highlighted) {
			typeIcon.setVisibility(View.VISIBLE);
		}
		else {
			typeIcon.setVisibility(View.GONE);
		}
    }
}
