package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.resource.ResourceHelper;

/**
 * Shows the icon of an item's type until its thumbnail arrives; a cleared thumbnail brings the
 * type icon back.
 */
public class ItemTypeView extends ImageView {
    public int itemType = -1;
    public Drawable typeIcon;
    public Drawable thumb;
    /** Frames drawn so far; while the state is 2, 3 or 4 a frame follows every 20 ms (app.feed.ads.DispatchTask kind 25). */
    public int frameCountHandler;
    public int mState;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ItemTypeView(Context context) {
        super(context);
    }

    public ItemTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the icon that ResourceHelper keeps under the type's code. */
    public void setItemType(int type) {
        itemType = type;
        setItemType(ResourceHelper.getInstance().loadDrawable(type));
    }

    public void setItemType(Drawable icon) {
        typeIcon = icon;
        thumb = null;
        setImageDrawable(icon);
    }

    public void setItemThumb(Drawable thumbnail) {
        thumb = thumbnail;
        setImageDrawable(thumbnail != null ? thumbnail : typeIcon);
    }
}
