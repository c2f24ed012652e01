package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Places a view inside a frame, taking it out of its former parent first. */
public class LayoutHelper {
    public void attach(View view, FrameLayout frame) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view);
    }
}
