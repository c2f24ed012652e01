package ads.banner.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.content.AppUtils;

/** A horizontal progress bar whose progress is drawn in a chosen colour. */
public class ColoredProgressBar extends ProgressBar {

    public ColoredProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public ColoredProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ColoredProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setProgressColor(int color) {
        AppUtils.tintDrawable(getProgressDrawable(), color, 2);
        invalidate();
    }
}
