// Stand-in for Material Components (com.google.android.material:material): HeaderBehavior, under its
// shrunk name as the project's files use it.
package com.google.android.material.appbar;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Moves a header view up and down as its content scrolls; b is the scroller of a fling. */
public class r_2 {
    public OverScroller b;

    /** Moves the header to the offset (0 or below); returns how far it moved. */
    public int c(CoordinatorLayout parent, View header, int newOffset) {
        int before = (int) header.getTranslationY();
        if (header instanceof AppBarLayout) {
            ((AppBarLayout) header).setOffset(newOffset);
        } else {
            header.setTranslationY(Math.min(0, newOffset));
        }
        return before - (int) header.getTranslationY();
    }
}
