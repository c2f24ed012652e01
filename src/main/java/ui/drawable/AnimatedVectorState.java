/*
 * Constant state for an animated vector drawable that holds its animators, their AnimatorSet, a
 * target map and the drawable, but cannot clone it: both newDrawable overloads always throw,
 * whatever the kind. createAnimatorSet must run after animators is filled; it makes the set on
 * first use and plays every animator together.
 */
package ui.drawable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;

import java.util.ArrayList;

import anim.AnimatorTargets;

import owner.DrawableOwner;

import util.nativestrings.NativeStrings;

public final class AnimatedVectorState extends ConstantState {

    public AnimatorSet animatorSet;
    public ArrayList<Animator> animators;
    public AnimatorTargets listener;
    public Drawable drawable;

    // 0 and 1 only differ in the message thrown by newDrawable
    public final int kind;

    /**
     * Both kinds behave the same; a second call reuses the existing set and registers the current
     * list with it again.
     */
    public final void createAnimatorSet() {
        switch (kind) {
            case 0:
                if (animatorSet == null) animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                break;

            default:
                if (animatorSet == null) animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (kind) {
            case 0:
                throw new IllegalStateException("No constant state support for SDK < 24.");

            default:
                throw new IllegalStateException(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        }
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        switch (kind) {
            case 0:
                throw new IllegalStateException("No constant state support for SDK < 24.");

            default:
                throw new IllegalStateException(NativeStrings.getInstance().decodeInts(new int[]{}));
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * The DrawableOwner argument is not stored; this constructor only selects kind 0.
     */
    public AnimatedVectorState(DrawableOwner arg) {
        this.kind = 0;
    }

    /**
     * Both arguments are ignored; this overload only selects kind 1.
     */
    public AnimatedVectorState(DrawableOwner arg, int useless) {
        this.kind = 1;
    }
}
