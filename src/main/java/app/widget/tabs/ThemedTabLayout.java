/*
 * A TabLayout that the colour editor recolours through three setters, each taking one colour int
 * and passing it to the TabLayout or View call.
 */
package app.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The tab row of the colour editor, whose colours follow the colours being picked. */
public class ThemedTabLayout extends TabLayout {

    public ThemedTabLayout(Context context) {
        super(context);
    }

    public ThemedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void changeTabTextColor(int color) {
        // Normal and selected text get the same colour, so only the indicator marks the selected
        // tab.
        setTabTextColors(color, color);
    }

    public final void changeSelectedTabIndicator(int color) {
        setSelectedTabIndicatorColor(color);
    }

    public final void changeBackground(int color) {
        setBackgroundColor(color);
    }
}
