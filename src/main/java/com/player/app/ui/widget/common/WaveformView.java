/*
 * Draws a stroked arc as a dial and, when the stored angle lies inside the dial's range, a line
 * from the centre as a needle. The constructor styles both paints, takes their colors from the app
 * theme when one is set, and sizes the strokes. The two setters store a value and request a
 * redraw, and onDraw works out the geometry again from the current view size on every pass.
 */
package com.player.app.ui.widget.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * The recorder's level meter: a dial of 270 degrees from 3π/4 to 9π/4 and a needle at the angle
 * given in radians by setRotateDegree. An angle outside the dial hides the needle.
 */
public class WaveformView extends View {
    /**
     * Angles are in radians and follow Canvas conventions: zero points right and angles grow
     * clockwise because y grows downward. So 3π/4 is the lower left and 9π/4, a quarter turn less
     * π/4 past a full turn, is the lower right.
     */
    public static final float DIAL_START = (float) (Math.PI * 3 / 4);
    public static final float DIAL_END = (float) (Math.PI * 9 / 4);

    public final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF dialBounds = new RectF();
    /**
     * A new view starts at the dial's start, which is inside the range, so its needle points to
     * the lower left.
     */
    public float rotateDegree = DIAL_START;
    public int animatedWidthCoef = 3;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        // Colors are set only when both the application instance and its theme exist; otherwise
        // both paints keep the Paint default color.
        if (NetworkApplication.instance != null && NetworkApplication.instance.theme != null) {
            dialPaint.setColor(NetworkApplication.instance.theme.getTextColor());
            needlePaint.setColor(NetworkApplication.instance.theme.getAccentColor());
        }
        // Stroke widths come from animatedWidthCoef, so they are first set here from its starting
        // value of 3.
        updateStrokes();
    }

    /** The needle's angle in radians. */
    public void setRotateDegree(float radians) {
        rotateDegree = radians;
        invalidate();
    }

    /** The width of dial and needle, in multiples of one density-independent pixel. */
    public void setAnimatedWidthCoef(int coef) {
        animatedWidthCoef = coef;
        // Widths must be recomputed before the redraw, because onDraw reads the needle width to
        // size the radius.
        updateStrokes();
        invalidate();
    }

    private void updateStrokes() {
        float density = getResources().getDisplayMetrics().density;
        // Widths scale with screen density: a coef of 3 on a density of 2 gives a 6 px dial and a
        // 9 px needle, since the needle is 1.5 times as wide.
        dialPaint.setStrokeWidth(animatedWidthCoef * density);
        needlePaint.setStrokeWidth(animatedWidthCoef * density * 1.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The needle width is subtracted so that the strokes stay inside the view. For example, a
        // 200×100 view with a 9 px needle gives a radius of 50 − 9 = 41.
        float radius = Math.min(cx, cy) - needlePaint.getStrokeWidth();
        // Nothing is drawn when the view is too small for the stroke, because a zero or negative
        // radius would give an inverted rectangle.
        if (radius <= 0) {
            return;
        }
        dialBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // drawArc takes degrees, so the constants are converted: it starts at 135° and sweeps
        // 270°.
        canvas.drawArc(dialBounds, (float) Math.toDegrees(DIAL_START),
                (float) Math.toDegrees(DIAL_END - DIAL_START), false, dialPaint);
        // The range check uses raw radians with no wrapping. So π/4 hides the needle even though
        // it points where the dial ends; only values from 3π/4 to 9π/4 draw.
        if (rotateDegree >= DIAL_START && rotateDegree <= DIAL_END) {
            // The needle is 90% of the radius, so its tip stays short of the arc.
            float length = radius * 0.9f;
            canvas.drawLine(cx, cy, cx + (float) Math.cos(rotateDegree) * length,
                    cy + (float) Math.sin(rotateDegree) * length, needlePaint);
        }
    }
}
