/*
 * Supplies full-size image pages for the player's pager, each showing the thumbnail of one queue
 * item loaded through ThumbnailLoader. The page count is kept in itemCount, and setItemCount
 * changes it and refreshes every page. In playback modes 2 and 4 a page position is not a queue
 * index: the bound player service picks the current, previous or next index depending on where the
 * page lies relative to the pager's current item. A failed bind logs a report and then resyncs the
 * count with the queue size.
 */
package app.player.ui2;

import app.player.PlayerActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.diskcache.ImageRequest;
import app.thumbnail.ThumbnailLoader;

import app.media.bluetooth.MediaTrack;

import app.stats.StatsReporter;

import util.nativestrings.NativeStrings;

import app.content.AppUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThumbAdapter extends RecyclerView.Adapter {
	public int itemCount;
	public final PlayerActivity owner;

	public ThumbAdapter(PlayerActivity fragment, int itemCount) {
		this.owner = fragment;
		this.itemCount = itemCount;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
		super.notifyDataSetChanged();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		ThumbViewHolder viewHolder = (ThumbViewHolder) holder;
		ThumbAdapter adapter = viewHolder.adapter;
		PlayerActivity playerActivity = adapter.owner;
		// Map the pager position to a queue index.
		int idx = position;
		// In any other mode the position is used as the queue index directly, so page 3 shows
		// queue item 3.
		int mode = NetworkApplication.instance.playbackController.getMode();

		if (mode == 2
				|| NetworkApplication.instance.playbackController.getMode() == 4) {
			if (position == playerActivity.playerPager.getCurrentItem()) {
				if (NetworkApplication.instance.playbackController.isServiceBound()) {
					idx = NetworkApplication.instance.playbackController
							.playerService.getNextIndex(0, true);
				} else {
					// No service is bound to pick the index, so -1 is used.
					idx = -1;
				}
			} else {
				// Pages left of the current one ask for offset -1 and pages right of it for +1.
				// Only these three offsets occur, so every page shows the current track or one of
				// its neighbours.
				if (position < playerActivity.playerPager.getCurrentItem()) {
					// Behind.
					if (NetworkApplication.instance.playbackController.isServiceBound()) {
						idx = NetworkApplication.instance.playbackController
								.playerService.getNextIndex(-1, true);
					} else {
						idx = -1;
					}
				} else {
					if (NetworkApplication.instance.playbackController.isServiceBound()) {
						idx = NetworkApplication.instance.playbackController
								.playerService.getNextIndex(1, true);
					} else {
						idx = -1;
					}
				}
			}

		}
		try {
			MediaTrack item = (MediaTrack) NetworkApplication.instance.playbackController
					.getQueue().get(idx);
			// The item view is always the AppCompatImageView made in onCreateViewHolder, so the
			// cast holds. The request carries the item, its type, the fixed value 4 and its
			// content URI.
			ThumbnailLoader.getInstance().resolveRequest(
					new ImageRequest((ImageView) viewHolder.itemView, item,
							item.type, 4, item
									.getContentUri(true)));

		} catch (Exception e) {
			// The stack trace goes to the long log under the activity's tag. A report with the
			// index, position, queue size, current item type and mode is then sent through
			// StatsReporter under code 261.
			try {
				StringWriter writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				e.printStackTrace(printWriter);

				String s = writer.toString();
				AppUtils.logLong(playerActivity.tag, s);

				s = NativeStrings.getInstance().decodeBytes(new byte[] {})
						+ s
						+ NativeStrings.getInstance().decodeInts(new int[] {})
						+ idx
						+ NativeStrings.getInstance().decodeString("")
						+ position
						+ NativeStrings.getInstance().decodeBytes(new byte[] {})
						+ NetworkApplication.instance.playbackController.getQueue()
								.size()
						+ NativeStrings.getInstance().decodeString("")
						+ NativeStrings.getInstance().decodeBytes(new byte[] {})
						+ (playerActivity.currentItem == null
								? NativeStrings.getInstance().decodeString("")
								: playerActivity.currentItem.type)
						+ NativeStrings.getInstance().decodeBytes(new byte[] {})
						+ NetworkApplication.instance.playbackController.getMode();

				new StatsReporter()
						.log(261, s);
			} catch (Exception | OutOfMemoryError f) {
				AppUtils.logDebugTrace(f);
			}

			// Not while the pager lays out its pages: the count is set once this bind is done.
			viewHolder.itemView.post(() -> adapter.setItemCount(NetworkApplication.instance.playbackController
					.getQueue().size()));
		}

	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		AppCompatImageView im = new AppCompatImageView(owner);

		im.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ThumbViewHolder holder = new ThumbViewHolder(this, im);
		return holder;
	}

	@Override
	public final int getItemCount() {
		return itemCount;
	}
}
