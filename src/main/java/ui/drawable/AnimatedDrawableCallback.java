package ui.drawable;

import android.graphics.drawable.Drawable;

/**
 * Callback for the start and end of a drawable's animation.
 */
public abstract class AnimatedDrawableCallback {

    public DrawableAnimCallback callback;

    /**
     * Called on {@link android.graphics.drawable.Animatable} animation start.
     * */
    public void onStart(final Drawable drawable) {} // Optional;

    /**
     * Called on {@link android.graphics.drawable.Animatable} animation end.
     * */
    public abstract void onEnd(final Drawable drawable);
}
