package app.ui.widget.status.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The panel that shows the state of a search or load over a list. */
public class StatusView extends FrameLayout {
    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
