/*
 * Binds a directory row with its name, badge tag, a selected-over-total count and a thumbnail
 * loaded without a URI.
 */
package app.gallery;


import com.player.app.R;
import android.view.View;

import java.io.File;

import util.nativestrings.NativeStrings;

import app.cache.ListHolder;
import app.cache.MediaItem;

/**
 * ViewHolder for directory items showing a selected/total count.
 */
public final class DirectoryViewHolder extends BaseItemHolder {
    public DirectoryViewHolder(SelectionAdapter owner, View itemView) {
        super(owner, itemView);
        // Not shown for directory rows
        itemView.findViewById(R.id.shuffleIcon).setVisibility(View.GONE);
    }

    @Override
	final public void bindItem(ListHolder holder) {
        MediaItem item = holder.source;
        String displayName = item.displayName;
        this.titleView.setText(displayName);
        
        Integer lane = holder.badgeTag;
        this.badgeView.setTag(R.id.blockedLabel, lane);

        // A hidden or non-positive count shows a NativeStrings result instead of a fraction.
        if (holder.countHidden || holder.count <= 0) {
            this.countView.setText(NativeStrings.getInstance().decodeString(""));
        } else {
            // With count 3 and 10 entries in items, this reads 3/10, because File.separator is a
            // slash on Android.
            CharSequence text = holder.count + File.separator + holder.items.size();
            this.countView.setText(text);
        }

        this.loadThumbnail(item, null);
    }
}
