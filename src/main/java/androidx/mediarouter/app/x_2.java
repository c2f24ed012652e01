package androidx.mediarouter.app;

import android.view.View;

import app.cache.MediaItem;
import app.list.ItemViewHolder;
import app.media3.ItemMenuListener;
import app.media3.ThemedPopupMenu;

/**
 * Click listener shared by several views; the type code picks what a click does.
 * Type 1: a list row's action button, which opens the row's options menu.
 */
public final class x_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    public x_2(Object owner, Object target, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1: {
                ItemViewHolder holder = (ItemViewHolder) this.owner;
                MediaItem item = holder.adapter.getItemAt(3, (View) this.target);
                if (item == null) {
                    return;
                }
                ThemedPopupMenu popup = holder.createOptionsMenu(view);
                popup.setOnMenuItemClickListener(new ItemMenuListener(item, holder.adapter.listener));
                if (!holder.adapter.listener.isFinishing()) {
                    popup.show();
                }
                return;
            }
            default:
                return;
        }
    }
}
