// Stand-in for androidx.appcompat:appcompat (ActionMenuView), which Maven Central does not serve as a jar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of action item views, laid out as a horizontal LinearLayout. */
public class ActionMenuView extends LinearLayout {

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
