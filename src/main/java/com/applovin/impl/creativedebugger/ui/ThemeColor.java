package com.applovin.impl.creativedebugger.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** Shows a colour swatch over an ad view once the view has been laid out. */
public final class ThemeColor {
    public final int color;
    public View swatch;

    public ThemeColor(int color) {
        this.color = color;
    }

    /** A click on the swatch hides it. */
    public static void f(ThemeColor theme, View clicked) {
        clicked.setVisibility(View.GONE);
        if (theme.swatch == clicked) {
            theme.swatch = null;
        }
    }

    /** After layout: stops listening and puts the swatch, in the colour, into the frame. */
    public static void g(ThemeColor theme, FrameLayout frame, View swatch, ViewTreeObserver observer,
                         ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
        swatch.setBackgroundColor(theme.color);
        swatch.setOnClickListener(new ViewClickHandler(theme, 0));
        if (swatch.getParent() == null) {
            frame.addView(swatch);
        }
        theme.swatch = swatch;
    }
}
