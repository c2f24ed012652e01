/*
 * Applies a drawable on the UI side to the view held by an ImageRequest, choosing the target by
 * mode. Mode 0 sets the item thumbnail of an ItemTypeView, and any other mode sets an ImageView's
 * drawable, fades it in and makes it visible. Views come through References, so a cleared
 * reference means nothing is done, and any exception is only printed.
 */
package app.diskcache;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.lang.ref.Reference;

import app.ui.widget.ItemTypeView;

public final class ThumbnailSetter implements Runnable
{
    public final int mode;
    public final Drawable drawable;
    public final ImageRequest holder;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // get can return null once the referent is gone, and in that case the thumbnail is
                // dropped.
                if (holder.targetView.get() != null) {
                    try {
                        ((ItemTypeView)holder.targetView.get()).setItemThumb(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            default:
                if (holder.imageView.get() != null) {
                    Reference imageRef = holder.imageView;
                    try {
                        ((ImageView) imageRef.get()).setImageDrawable(drawable);
                        // Fades from transparent to opaque over 200 ms, speeding up as it goes,
                        // and then sets the view to 0, View.VISIBLE.
                        Animation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(200L);
                        animation.setInterpolator(new AccelerateInterpolator());
                        ((ImageView) imageRef.get()).setAnimation(animation);
                        ((ImageView) imageRef.get()).setVisibility(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
        }

    }

    public ThumbnailSetter(ImageRequest request, BitmapDrawable bitmapDrawable, int mode) {
        this.mode = mode;
        holder = request;
        drawable = bitmapDrawable;
    }
}
