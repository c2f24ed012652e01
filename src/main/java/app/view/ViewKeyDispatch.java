package app.view;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

import app.util.KeyEventCompat;

/** Key dispatch on a view hierarchy before the views themselves see the key. */
public final class ViewKeyDispatch {
    /** Views with key state of their own, held weakly. */
    public static final WeakHashMap<View, Object> weakViewMap = new WeakHashMap<>();

    private ViewKeyDispatch() {
    }

    /**
     * Below API 28, a key released over a view that took its press goes back to that view first;
     * true when the key was taken that way.
     */
    public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
        return KeyEventCompat.handleKeyUpFromTag(root, event);
    }
}
