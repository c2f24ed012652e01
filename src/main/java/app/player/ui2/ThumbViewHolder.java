/*
 * Holds one pager page's image view together with the adapter that created it, which
 * onBindViewHolder reads back.
 */
package app.player.ui2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
	public ThumbViewHolder(ThumbAdapter adapter, AppCompatImageView itemView) {
		super(itemView);
		this.adapter = adapter;
	}

	public final ThumbAdapter adapter;
}
