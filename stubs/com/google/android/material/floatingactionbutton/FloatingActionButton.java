// Stand-in for Material Components (com.google.android.material:material): FloatingActionButton.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round image button that can be shown and hidden. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    /** Sets the button's size in pixels (width and height). */
    public void setCustomSize(int size) {
        setMinimumWidth(size);
        setMinimumHeight(size);
        requestLayout();
    }

    /** Shows the button, then tells the listener. */
    public void show(l_2 listener) {
        show();
        if (listener != null) {
            listener.b();
        }
    }

    /** Hides the button, then tells the listener. */
    public void hide(l_2 listener) {
        hide();
        if (listener != null) {
            listener.a(this);
        }
    }

    public boolean isOrWillBeShown() {
        return getVisibility() == VISIBLE;
    }
}
