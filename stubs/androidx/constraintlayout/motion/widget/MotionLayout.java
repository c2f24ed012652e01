// Stand-in for androidx.constraintlayout:constraintlayout (MotionLayout), which Maven Central does not serve as a jar.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout whose children keep the places their layout params give them; no motion scenes. */
public class MotionLayout extends FrameLayout {

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
