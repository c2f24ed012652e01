/*
 * Holds a tag row's label and icon container, looked up once when the holder is built, so each
 * bind can set them directly.
 */
package app.norbevex;


import com.player.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final View container;

    public TagViewHolder(View view) {
        super(view);
        label = view.findViewById(R.id.tag_text);
        container = view.findViewById(R.id.tagIconLayout);
    }
}
