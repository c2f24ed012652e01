// Stand-in for androidx.drawerlayout:drawerlayout (DrawerLayout), which Maven Central does not serve as a jar.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Holds the content and drawer panes: a child whose layout_gravity is start or end is a drawer,
 * kept off its edge until opened; the listeners hear of each open and close.
 */
public class DrawerLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;

    /** Hears of the drawers' motion. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final ArrayList<DrawerListener> mListeners = new ArrayList<>();
    private final ArrayList<View> mOpen = new ArrayList<>();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerListener listener) {
        mListeners.add(listener);
    }

    /**
     * Unlike the library, which slides the drawer in with an animation and a settling state, the
     * stub opens it at once: each listener, last added first, hears slide 1, opened and idle in
     * one go.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (!mOpen.contains(drawer)) {
            mOpen.add(drawer);
            requestLayout();
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onDrawerSlide(drawer, 1f);
                mListeners.get(i).onDrawerOpened(drawer);
                mListeners.get(i).onDrawerStateChanged(STATE_IDLE);
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (mOpen.remove(drawer)) {
            requestLayout();
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onDrawerSlide(drawer, 0f);
                mListeners.get(i).onDrawerClosed(drawer);
                mListeners.get(i).onDrawerStateChanged(STATE_IDLE);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && mOpen.contains(drawer);
    }

    /** The side (LEFT or RIGHT) a child's layout_gravity puts it on, or 0 for content. */
    private int absoluteEdge(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawerWithGravity(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (absoluteEdge(child) == edge) {
                return child;
            }
        }
        return null;
    }

    /**
     * Unlike the library, drawers here cannot be dragged open by touch and have no scrim; only
     * openDrawer and closeDrawer move them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int edge = absoluteEdge(child);
            if (edge == 0) {
                continue;
            }
            boolean open = mOpen.contains(child);
            // A closed drawer sits just past its edge, out of sight.
            child.setTranslationX(open ? 0f : edge == Gravity.LEFT ? -child.getRight() : getWidth() - child.getLeft());
            child.setVisibility(open ? VISIBLE : INVISIBLE);
        }
    }
}
