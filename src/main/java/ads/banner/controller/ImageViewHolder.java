/*
 * Holds the single ImageView of one RecyclerView row.
 */
package ads.banner.controller;


import com.player.app.R;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // Looked up once per holder so binding does not search the view tree again.
        image = itemView.findViewById(R.id.metaImage2);
    }
}
