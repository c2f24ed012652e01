/*
 * Seek bar that first draws itself as usual, then draws short vertical ticks across the track at
 * each multiple of dividerSegment below the maximum, coloured from the progress tint.
 */
package segments.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.seekbar.BaseSeekBar;

/**
 * A themed SeekBar that draws a tick on the track every dividerSegment units of progress.
 */
public class SegmentSeekBar extends BaseSeekBar {
    public int dividerSegment;
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentSeekBar(Context context) {
        super(context);
    }

    public SegmentSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerSegment(int dividerSegment) {
        this.dividerSegment = dividerSegment;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // A non-positive segment would never advance the tick loop, and max is the divisor below.
        if (dividerSegment <= 0 || max <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float centerY = getHeight() / 2.0f;
        // Half the tick height, 2dp, so each tick spans 4dp centred on the track.
        float half = 2.0f * getResources().getDisplayMetrics().density;
        dividerPaint.setColor(dividerColor());
        // Example: max 100 and segment 25 give ticks at 25, 50 and 75, with none at 0 or at max;
        // with left padding 10 and width 400, the tick for 50 is at x = 10 + 400 * 0.5 = 210.
        for (int value = dividerSegment; value < max; value += dividerSegment) {
            float x = left + width * (value / (float) max);
            canvas.drawLine(x, centerY - half, x, centerY + half, dividerPaint);
        }
    }

    private int dividerColor() {
        // Without a progress tint list, a fixed fallback colour is used.
        return getProgressTintList() != null ? getProgressTintList().getDefaultColor() : 0x80808080;
    }
}
