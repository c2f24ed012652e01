package com.applovin.impl.adview.activity.a;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/** Keeps a touched control's touches for itself while it is dragged, so parents do not scroll. */
public final class e_2 implements View.OnTouchListener {
    public final int a;

    public e_2(int kind) {
        this.a = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return false;
    }
}
