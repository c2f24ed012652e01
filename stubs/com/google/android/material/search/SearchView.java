// Stand-in for Material Components (com.google.android.material:material): SearchView.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/** A full-screen search panel. */
public class SearchView extends FrameLayout {
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Insets listener body: side margins become the start margins plus the system window insets. */
    public static <T> T j(ViewGroup.MarginLayoutParams lp, int initialLeft, int initialRight, View view, T insets) {
        WindowInsets systemInsets = view.getRootWindowInsets();
        int left = systemInsets != null ? systemInsets.getSystemWindowInsetLeft() : 0;
        int right = systemInsets != null ? systemInsets.getSystemWindowInsetRight() : 0;
        lp.leftMargin = initialLeft + left;
        lp.rightMargin = initialRight + right;
        view.setLayoutParams(lp);
        return insets;
    }
}
