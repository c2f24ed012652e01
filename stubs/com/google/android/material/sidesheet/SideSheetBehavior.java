// Stand-in for Material Components (com.google.android.material:material): SideSheetBehavior.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** Keeps a sheet at the side of its parent, expanded or hidden. */
public class SideSheetBehavior {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The sheet view. */
    public WeakReference<View> n;
    /** The sheet's left edge when hidden. */
    public int l;
    /** The sheet's left edge when expanded. */
    public int m;
    public int state = STATE_HIDDEN;

    /** Attaches the sheet inside a parent of the given width. */
    public void attach(View sheet, int parentWidth) {
        n = new WeakReference<>(sheet);
        l = parentWidth;
        m = Math.max(0, parentWidth - sheet.getWidth());
        a(state);
    }

    public int getState() {
        return state;
    }

    /** Moves the sheet to the state's position (expanded or hidden) at once. */
    public void a(int newState) {
        state = newState;
        View sheet = n != null ? n.get() : null;
        if (sheet == null) {
            return;
        }
        int left = newState == STATE_EXPANDED ? m : l;
        sheet.offsetLeftAndRight(left - sheet.getLeft());
        sheet.setVisibility(newState == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }
}
