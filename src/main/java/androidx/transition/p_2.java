/*
 * Forwards an animator's start and end to the callbacks registered on the owning AnimatedDrawable,
 * while cancel and repeat do nothing. Each event builds a fresh list from the drawable's holders,
 * then calls every callback with the drawable.
 */
package androidx.transition;

import android.animation.Animator;

import java.util.ArrayList;

import app.anim.AnimatedDrawable;
import app.diskcache.CallbackHolder;
import ui.drawable.DrawableAnimCallback;

/**
 * The app's animator listener chosen by a type code. Code 8: the listener of an AnimatedDrawable's
 * animator set, which passes the start and end of each run on to the drawable's callbacks.
 */
public final class p_2 implements Animator.AnimatorListener {
    public final Object owner;
    public final int code;

    public p_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    private ArrayList<DrawableAnimCallback> callbacks() {
        ArrayList<DrawableAnimCallback> list = new ArrayList<>();
        AnimatedDrawable drawable = (AnimatedDrawable) owner;
        // With no callbacks list the result is empty, so start and end notify nobody.
        if (drawable.callbacks != null) {
            for (CallbackHolder holder : new ArrayList<>(drawable.callbacks)) {
                // The callback is made on first use and stored on its holder, so later events
                // reuse the same object.
                if (holder.callback == null) {
                    holder.callback = new DrawableAnimCallback(holder, 1);
                }
                list.add(holder.callback);
            }
        }
        return list;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (DrawableAnimCallback callback : callbacks()) {
            callback.onAnimationStart((AnimatedDrawable) owner);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (DrawableAnimCallback callback : callbacks()) {
            callback.onAnimationEnd((AnimatedDrawable) owner);
        }
    }

    /**
     * Cancel is ignored here; an Animator calls onAnimationEnd after a cancel, so the callbacks
     * still see the end.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
