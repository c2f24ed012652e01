/*
 * RecyclerView adapter that lists history entries, each a PacketContext with a title, an artist, a
 * time and an optional thumbnail. Each row is created with this adapter as its click listener. A
 * click looks the row up by position and asks the host page's activity to show that entry.
 * Thumbnails are requested from ThumbnailLoader on each bind.
 */
package app.settings;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.content.AppUtils;
import app.content.EntryList;
import app.packet.PacketContext;
import app.ui.media.MediaHistoryPage;
import app.diskcache.ImageRequest;
import app.thumbnail.ThumbnailLoader;
import app.player.ui2.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.nativestrings.NativeStrings;

public final class MediaHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  /**
   * items is public and not final, so it can be swapped; every method reads it at call time.
   */
  public EntryList items = new EntryList(); public final MediaHistoryPage host;

  public MediaHistoryAdapter(MediaHistoryPage host) {
    this.host = host;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
    RowViewHolder viewHolder = (RowViewHolder) vh;
    AppUtils.logLong(
            NativeStrings.getInstance().decodeString(""),
            NativeStrings.getInstance().decodeBytes(new byte[] {}) + i);
    // Entries are cast to PacketContext, so the list may hold only that type.
    PacketContext item = (PacketContext) items.get(i);

    viewHolder.titleView.setText(item.title);
    viewHolder.subtitleView.setText(item.artist);

    // A new formatter is built on each bind, using the device's default locale.
    SimpleDateFormat sdf =
        new SimpleDateFormat(
            NativeStrings.getInstance().decodeBytes(new byte[] {}), Locale.getDefault());

    // The timestamp is taken as milliseconds since the epoch, as the Date constructor expects.
    String formattedTime = sdf.format(new Date(item.timestamp));
    viewHolder.durationView.setText(formattedTime);

    // Rows without a thumbnail URL clear the image, so a recycled row does not keep an earlier
    // picture.
    if (item.thumbnailUrl != null) {
      ThumbnailLoader loader = ThumbnailLoader.getInstance();
      MainActivity activity = viewHolder.adapter.host.activity;
      ImageRequest request =
          new ImageRequest(
              viewHolder.moreView,
              item,
              1,
              18,
              Uri.parse(item.thumbnailUrl));
      // The entry's slot is set as the request's view tag before the request is resolved.
      request.viewTag = item.slot;
      loader.resolveRequest(request);
    } else {
      viewHolder.moreView.setItemThumb(null);
    }
    AppUtils.logLong(
        NativeStrings.getInstance().decodeInts(new int[] {}),
        NativeStrings.getInstance().decodeInts(new int[] {}));
  }

  @Override
  public final void onClick(View v) {
    // The position is -1 when the view is no longer bound, and the list may have shrunk, so
    // out-of-range positions are ignored.
    int pos = host.recyclerView.getChildAdapterPosition(v);
    if (pos < 0 || pos >= items.size()) return;
    PacketContext item = (PacketContext) items.get(pos);
    host.activity.showFragment(item, 2131363319);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
    AppUtils.logLong(
        NativeStrings.getInstance().decodeInts(new int[] {}),
        NativeStrings.getInstance().decodeInts(new int[] {}));
    View v = AppUtils.inflateAssetLayout(vg.getContext(), "", vg, false);
    // All rows share this adapter as their listener; the position is resolved at click time rather
    // than captured here, so it stays correct after items move.
    v.setOnClickListener(MediaHistoryAdapter.this);
    AppUtils.logLong(
        NativeStrings.getInstance().decodeBytes(new byte[] {}),
        NativeStrings.getInstance().decodeBytes(new byte[] {}));
    return new RowViewHolder(MediaHistoryAdapter.this, v);
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
