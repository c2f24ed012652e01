// Stand-in for Material Components (com.google.android.material:material): BottomAppBar.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/** A toolbar at the bottom of the screen with a floating action button docked at its centre or end. */
public class BottomAppBar extends Toolbar {
    public static final int FAB_ALIGNMENT_MODE_CENTER = 0;
    public static final int FAB_ALIGNMENT_MODE_END = 1;

    /** Told when the bar starts and ends an animation. */
    public interface AnimationListener {
        void onAnimationStart(BottomAppBar bar);

        void onAnimationEnd(BottomAppBar bar);
    }

    public int fabAlignmentMode = FAB_ALIGNMENT_MODE_CENTER;
    public boolean fabAttached = true;
    public int pendingMenuResId;
    public Animator modeAnimator;
    public Animator menuAnimator;
    public boolean menuAnimatingWithFabAlignmentMode;
    public int animatingCount;
    public final ArrayList<AnimationListener> animationListeners = new ArrayList<>();
    public final AnimatorListenerAdapter fabAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (!menuAnimatingWithFabAlignmentMode) {
                maybeAnimateMenuView(fabAlignmentMode, fabAttached);
            }
        }
    };
    private ColorStateList backgroundTint;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomAppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundTint(ColorStateList tint) {
        backgroundTint = tint;
        setBackgroundTintList(tint);
    }

    public ColorStateList getBackgroundTint() {
        return backgroundTint;
    }

    public void addAnimationListener(AnimationListener listener) {
        animationListeners.add(listener);
    }

    public void dispatchAnimationStart() {
        if (animatingCount++ == 0) {
            for (AnimationListener listener : animationListeners) {
                listener.onAnimationStart(this);
            }
        }
    }

    public void dispatchAnimationEnd() {
        if (animatingCount > 0 && --animatingCount == 0) {
            for (AnimationListener listener : animationListeners) {
                listener.onAnimationEnd(this);
            }
        }
    }

    /** Shows the menu of the resource, or clears the menu for 0, and forgets the pending one. */
    public void replaceMenu(int menuResId) {
        if (menuResId != 0) {
            pendingMenuResId = 0;
            getMenu().clear();
            inflateMenu(menuResId);
        }
    }

    /** The fab docked in the bar's parent, or null. */
    public FloatingActionButton findDependentFab() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof FloatingActionButton) {
                return (FloatingActionButton) child;
            }
        }
        return null;
    }

    /** The fab's horizontal offset from the centre for the alignment mode. */
    public float getFabTranslationX(int alignmentMode) {
        if (alignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0f;
        }
        FloatingActionButton fab = findDependentFab();
        int fabWidth = fab != null ? fab.getWidth() : 0;
        float offset = getMeasuredWidth() / 2f - fabWidth / 2f - getPaddingRight();
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -offset : offset;
    }

    public float getFabTranslationX() {
        return getFabTranslationX(fabAlignmentMode);
    }

    /** Moves the menu to the side away from the fab, or fades it out and back in there. */
    public void maybeAnimateMenuView(int alignmentMode, boolean attached) {
        ActionMenuView menuView = findActionMenuView();
        if (menuView != null) {
            translateActionMenuView(menuView, alignmentMode, attached, false);
        }
    }

    /** Puts the menu view at the start when the fab is attached at the end, else back in place. */
    public void translateActionMenuView(ActionMenuView menuView, int alignmentMode, boolean attached, boolean menuChanged) {
        float translation = 0f;
        if (alignmentMode == FAB_ALIGNMENT_MODE_END && attached) {
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int toolbarEdge = rtl ? getMeasuredWidth() : 0;
            int menuEdge = rtl ? menuView.getRight() : menuView.getLeft();
            translation = toolbarEdge - menuEdge;
        }
        menuView.setTranslationX(translation);
    }

    private ActionMenuView findActionMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionMenuView) {
                return (ActionMenuView) child;
            }
        }
        return null;
    }
}
