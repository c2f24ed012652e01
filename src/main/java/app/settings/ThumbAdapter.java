/*
 * Adapter for the picker panel's thumbnail list. It binds each ThumbItem to a thumbnail. When a
 * row is tapped it updates the previews, saves the chosen id and refreshes the previously selected
 * row and the new one. It reads items, the previews and the recycler from the panel, so it depends
 * on the panel having set them first. Stock thumbnails without a bitmap are requested from
 * ThumbnailLoader, and the reply is handled on the main thread.
 */
package app.settings;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;
import app.content.MessageHandler;
import app.thumbnail.ThumbnailLoader;
import app.media3.AppSettings;
import app.theme.ThemeColor;
import app.diskcache.ImageRequest;

public final class ThumbAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  public final ImagePickerPanel panel;

  public ThumbAdapter(ImagePickerPanel themepanel) {
    this.panel = themepanel;
  }

  @Override
  public final void onClick(View view) {
    final ImagePickerPanel themepanel = this.panel;
    int pos = themepanel.recycler.getChildAdapterPosition(view);
    // The view may no longer be bound to a position (e.g. during an item change)
    if (pos < 0 || pos >= themepanel.items.size()) return;

    ThumbItem item = themepanel.items.get(pos);
    // This is the same three-way split as in the panel's constructor: -2 shows the plain colour,
    // -1 shows the custom file (or the colour if there is none), and other ids send a loader
    // request answered through the panel's handleMessage.
    switch (item.type) {
      case -2:
        themepanel.previewTop.setImageDrawable(null);
        themepanel.previewBottom.setImageDrawable(null);
        themepanel.previewTop.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        themepanel.previewBottom.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        break;
      case -1:
        if (item.path != null) {
          themepanel.previewTop.setImageDrawable(Drawable.createFromPath(item.path));
          themepanel.previewBottom.setImageDrawable(Drawable.createFromPath(item.path));
        } else {
          themepanel.previewTop.setImageDrawable(null);
          themepanel.previewBottom.setImageDrawable(null);
          themepanel.previewTop.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
          themepanel.previewBottom.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        }
        break;
      default:
        ThumbnailLoader.getInstance()
            .resolveRequest(
                new ImageRequest(new Handler(Looper.getMainLooper(), themepanel), item.type));
        break;
    }
    // The row of the previously saved id is found before that id is overwritten; if no row
    // matches, row 0 is refreshed.
    int type = 0;
    for (int i = 0; i < themepanel.items.size(); i++) {
      if (AppSettings.getInstance().resourceId == themepanel.items.get(i).type) {
        type = i;
        break;
      }
    }
    // Both the persisted id and the in-memory id are updated, so the next bind draws the overlay
    // on the new row.
    AppSettings settings = AppSettings.getInstance();
    settings.saveInt(item.type, settings.keyResourceCheck);
    settings.resourceId = item.type;
    // Refreshing both rows moves the selection overlay; tapping the selected item again refreshes
    // the same row twice.
    themepanel.adapter.notifyItemChanged(type);
    themepanel.adapter.notifyItemChanged(pos);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int it) {
    View view =
        AppUtils.inflateAssetLayout(
            panel.activity, "", vg, false);
    view.setOnClickListener(ThumbAdapter.this);
    return new ThumbViewHolder(ThumbAdapter.this, view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
    ThumbViewHolder holder = (ThumbViewHolder) vh;
    ThumbItem item = panel.items.get(i);

    switch (item.type) {
      case -1:
        // The bitmap is cleared first, so a recycled view does not keep a stock thumbnail on top
        // of the custom background.
        holder.image.setImageBitmap(null);
        if (item.path == null) {
          holder.image.setBackgroundColor(ThemeColor.TINT.getColor());
        } else {
          holder.image.setBackground(Drawable.createFromPath(item.path));
        }
        break;
      case -2:
        holder.image.setImageBitmap(null);
        holder.image.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        break;
      default:
        if (item.bitmap != null) {
          holder.image.setImageBitmap(item.bitmap);
        } else {
          // The reply is handled on the main looper by a MessageHandler built with mode 1, this
          // holder and this item.
          ThumbnailLoader.getInstance()
              .resolveRequest(
                  new ImageRequest(
                      new Handler(
                          Looper.getMainLooper(),
                          new MessageHandler(1, holder, item)),
                      item.type));
        }
        break;
    }
    // The overlay marks the one row whose type equals the saved resourceId.
    if (AppSettings.getInstance().resourceId == item.type) {
      holder.selectedOverlay.setVisibility(View.VISIBLE);
    } else {
      holder.selectedOverlay.setVisibility(View.GONE);
    }
    // Only the custom-image row shows the select button, whose click ThumbViewHolder turns into an
    // image-picker launch.
    if (item.type == -1) {
      holder.selectButton.setVisibility(View.VISIBLE);
    } else {
      holder.selectButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final int getItemCount() {
    return panel.items.size();
  }
}
