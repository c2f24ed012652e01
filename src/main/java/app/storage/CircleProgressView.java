/*
 * Draws a circular progress indicator: a ring in the theme tint as the track, with an arc in the
 * accent color on top whose sweep is the stored percentage. A cancel icon is drawn behind both
 * when the view is wide enough. Callers pass a new value through invalidate(int), which stores it
 * and schedules a redraw that onDraw reads.
 */
package app.storage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.resource.ResourceHelper;
import app.theme.ThemeColor;

public class CircleProgressView extends View
{
    public final String LOG_TAG = this.getClass().getSimpleName();

    /**
     * Percentage drawn as the arc, read on each onDraw; 0 draws no arc and 100 draws a full
     * circle.
     */
    public int progress = 0;
    public final Paint paint = new Paint();

    /**
     * Loaded on the first wide draw and kept for later draws, as are the bounds below.
     */
    public Drawable cancelDrawable = null;
    public Rect bounds = null;

    public CircleProgressView(Context context)
    {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void invalidate(int progress)
    {
        this.progress = progress;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        float scale = getContext().getResources().getDisplayMetrics().density;
        int width = canvas.getWidth();

        final int strokeWidth = (int) (2.5 * scale);
        // Ring radius: with density 2 and a 200 px wide canvas, the stroke is 5 px and the radius
        // is 100 - 10 = 90. The center uses the width for both axes, so the ring sits in the top
        // square of the canvas.
        final int trackWidth = width / 2 - 2 * strokeWidth;

        paint.setAntiAlias(true);

        // The cancel icon is only drawn when the view is wider than 49dp
        if (canvas.getWidth() / scale > 49)
        {
            if (cancelDrawable == null)
            {
                cancelDrawable = ResourceHelper.getInstance().loadDrawable(42);
            }

            int padding = (int)(6 * scale);
            int left = padding;
            int top = padding;
            int right = canvas.getWidth() - padding;
            int bottom = canvas.getHeight() - padding;

            if (bounds == null) bounds = new Rect(left, top, right, bottom);

            ((VectorDrawable)cancelDrawable).setBounds(bounds);
            ((VectorDrawable)cancelDrawable).draw(canvas);
        }

        paint.setColor(ThemeColor.TINT.getColor());
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2, width / 2, trackWidth, paint);

        int color = NetworkApplication.instance.theme.getAccentColor();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);

        final RectF oval = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        // The oval is inset by twice the stroke on each side (10 to 190 in the example), which
        // gives the same 90 px radius as the track, so the arc lies on it.
        oval.set(strokeWidth * 2, strokeWidth * 2, width - 2 * strokeWidth, width - strokeWidth * 2);
        // Starts at 270 degrees, the top, and sweeps clockwise; progress 25 gives 360 * 25 / 100 =
        // 90 degrees, and the float division keeps 33 at 118.8 rather than truncating.
        canvas.drawArc(oval, 270, 360 * progress / 100.0F, false, paint);
    }
}
