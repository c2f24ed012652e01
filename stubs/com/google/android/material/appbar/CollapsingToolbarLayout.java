// Stand-in for Material Components (com.google.android.material:material): CollapsingToolbarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A frame under the app bar that shows a title over a scrim colour. */
public class CollapsingToolbarLayout extends FrameLayout {
    private final TextView titleView;
    private int contentScrimColor = Color.TRANSPARENT;
    private int statusBarScrimColor = Color.TRANSPARENT;
    private int collapsedTitleGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private int expandedTitleGravity = Gravity.START | Gravity.BOTTOM;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, expandedTitleGravity));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.bringToFront();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Only stored here; the real layout places its collapsed title by it.
     */
    public void setCollapsedTitleGravity(int gravity) {
        collapsedTitleGravity = gravity;
    }

    public void setExpandedTitleGravity(int gravity) {
        expandedTitleGravity = gravity;
        titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setContentScrimColor(int color) {
        contentScrimColor = color;
        // Shown at once as the background here; the real layout fades this scrim in as it
        // collapses.
        setBackgroundColor(color);
    }

    public void setStatusBarScrimColor(int color) {
        statusBarScrimColor = color;
    }

    public void setCollapsedTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setExpandedTitleTextColor(ColorStateList colors) {
        titleView.setTextColor(colors);
    }
}
