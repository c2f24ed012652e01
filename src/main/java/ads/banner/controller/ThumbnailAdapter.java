/*
 * Each entry of items is cast to CachedThumbnail, and its bitmap is shown in a square ImageView.
 * The entry at selectedPosition gets the dialog's accent color as its background. Every item view
 * shares this adapter as its click listener. A tap looks the view's position up in
 * dialog.thumbnailList, shows that bitmap in dialog.previewView and moves the selection.
 */
package ads.banner.controller;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.media3.CachedThumbnail;

/**
 * The row of cover images found for a preview. A tap on one makes it the selected image and
 * shows it large in the preview.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> implements View.OnClickListener {
    public final PreviewDialog dialog;
    public final ArrayList items;
    /**
     * Starts at 0, so the first thumbnail is framed before any tap.
     */
    public int selectedPosition;

    public ThumbnailAdapter(PreviewDialog dialog, ArrayList items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The image is a 72 dp square with an 18th of its side as padding. At density 2.0 that is
        // 144 px with 8 px padding, so the background color shows as an 8 px frame around the
        // picture.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int padding = size / 18;
        image.setPadding(padding, padding, padding, padding);
        image.setOnClickListener(this);
        return new Holder(image);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageBitmap(((CachedThumbnail) this.items.get(position)).thumbnail);
        image.setBackgroundColor(position == this.selectedPosition ? this.dialog.accentColor : Color.TRANSPARENT);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onClick(View view) {
        // A view that is not bound to an adapter position gives a negative value. The guard also
        // drops any position beyond the list.
        int position = this.dialog.thumbnailList.getChildAdapterPosition(view);
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        int old = this.selectedPosition;
        this.selectedPosition = position;
        this.dialog.previewView.setImageBitmap(((CachedThumbnail) this.items.get(position)).thumbnail);
        // Both the previous and the new position are rebound, so the accent frame moves from one
        // to the other.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
