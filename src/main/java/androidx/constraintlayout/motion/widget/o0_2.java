package androidx.constraintlayout.motion.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * The app's merged touch listener kept in this library package by the shrinker. Code 2
 * (StyledArrayAdapter): an unlocked entry of the list, whose touches go on to the list as usual;
 * it takes the place of the locked entries' listener on a reused view.
 */
public final class o0_2 implements View.OnTouchListener {
    public final Object a;
    public final int b;

    public o0_2(Object owner, int code) {
        this.a = owner;
        this.b = code;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
