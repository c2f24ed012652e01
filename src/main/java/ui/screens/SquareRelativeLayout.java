/*
 * Relative layout that is measured as a square, sized from the height constraint.
 */
package ui.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing the height spec for both dimensions makes the width follow the height; an exact
        // 300 px height yields 300 × 300.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
