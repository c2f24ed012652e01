/*
 * Draws a status icon in one of three modes held in mState: a tinted drawable for 0 or 1, or, for
 * 2, an animated arc band in the progress colour. setState stores the mode and requests a redraw.
 * onDraw picks the branch and, only in mode 2, advances the arc's start angle and sweep and
 * schedules its own next frame, so the animation runs until the state changes. Colours start from
 * the app theme and can be replaced through the setters.
 */
package app.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.content.AppUtils;

import app.resource.ResourceHelper;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class LoadingIconView extends View {
    /**
     * These values match the literals tested in onDraw; any other state draws nothing.
     */
    public static final int STATE_PAUSE = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_PREPARE = 2;
    /**
     * Start angle of the spinning arc in degrees, clockwise from the positive x axis; it only
     * grows and is never wrapped to 360.
     */
    public float angle;
    public boolean changeStateWithAnimation;
    public Paint mPaint;
    public int mState;
    public int iconColor;
    public Path path;
    public int previousState;
    public int progressColor;
    public final int progressThickness;
    /**
     * Arc length in degrees, which onDraw keeps between 20 and 250. sweepAngleDirection is +1
     * while it grows and -1 while it shrinks, and sweepAngleMultiplier scales the per-frame step.
     */
    public float sweepAngle;
    public float sweepAngleDirection;
    public float sweepAngleMultiplier;

    public LoadingIconView(Context context) {
        super(context);
        this.mState = 0;
        this.progressThickness = 10;
        this.sweepAngle = 20.0f;
        this.sweepAngleMultiplier = 1.0f;
        this.sweepAngleDirection = 1.0f;
        this.previousState = 0;
        this.changeStateWithAnimation = false;
        this.path = new Path();
        // NetworkApplication.instance and its theme must exist before this view is built, since
        // both default colours are read from them here.
        this.progressColor = NetworkApplication.instance.theme.getAccentColor();
        this.iconColor = NetworkApplication.instance.theme.getTextColor();
        init(null, 0);
    }

    public LoadingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mState = 0;
        this.progressThickness = 10;
        this.sweepAngle = 20.0f;
        this.sweepAngleMultiplier = 1.0f;
        this.sweepAngleDirection = 1.0f;
        this.previousState = 0;
        this.changeStateWithAnimation = false;
        this.path = new Path();
        this.progressColor = NetworkApplication.instance.theme.getAccentColor();
        this.iconColor = NetworkApplication.instance.theme.getTextColor();
        init(attrs, 0);
    }

    public LoadingIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mState = 0;
        this.progressThickness = 10;
        this.sweepAngle = 20.0f;
        this.sweepAngleMultiplier = 1.0f;
        this.sweepAngleDirection = 1.0f;
        this.previousState = 0;
        this.changeStateWithAnimation = false;
        this.path = new Path();
        this.progressColor = NetworkApplication.instance.theme.getAccentColor();
        this.iconColor = NetworkApplication.instance.theme.getTextColor();
        init(attrs, defStyle);
    }

    /**
     * The factor converts degrees to radians. Because screen y grows downward, theta 90 lies below
     * the centre: cX 100, cY 100, r 50 gives (100, 150).
     */
    public Point calculatePointOnArc(int cX, int cY, int r, float theta) {
        Point p = new Point();
        double angle = ((double) theta) * 0.017453292519943295d;
        double d = (double) r;
        int x = (int) Math.round(Math.cos(angle) * d);
        int y = (int) Math.round(d * Math.sin(angle));
        p.x = cX + x;
        p.y = cY + y;
        return p;
    }

    public void init(AttributeSet attrs, int defStyle) {
        // onDraw resets the colour, width and antialiasing on this Paint before each arc frame.
        this.mPaint = new Paint();
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same Path is reused on every frame, so it must be cleared before new segments are
        // added.
        this.path.reset();
        Point centralPoint = new Point(getWidth() / 2, getHeight() / 2);
        int state = this.mState;
        if (state == 2) {
            // Spinning arc: the sweep grows to 250 degrees, then shrinks back to 20 at double speed.
            float radius = getWidth() / 2.0f * 0.8f;
            this.mPaint.setColor(this.progressColor);
            this.mPaint.setStrokeCap(Paint.Cap.ROUND);
            this.mPaint.setStrokeWidth(5.0f);
            this.mPaint.setAntiAlias(true);
            // The inner edge sits 10 pixels inside the outer one. The end caps are circles of
            // radius 5 centred at radius - 5, so their 10-pixel diameter spans the band and rounds
            // both ends.
            float r1 = radius - 10.0f;
            Point p1 = calculatePointOnArc(centralPoint.x, centralPoint.y, (int) (radius - 5.0f), this.angle);
            Point p2 = calculatePointOnArc(centralPoint.x, centralPoint.y, (int) (radius - 5.0f), this.angle + this.sweepAngle);
            Path outerPath = this.path;
            int outerCx = centralPoint.x;
            int outerCy = centralPoint.y;
            // The outer arc runs forward from angle, and the next arcTo runs the inner arc
            // backward from the far end. With forceMoveTo false, each arcTo joins the previous
            // point by a line, giving one outline. The Paint keeps its default FILL style, so the
            // band is filled.
            outerPath.arcTo(((float) outerCx) - radius, ((float) outerCy) - radius, ((float) outerCx) + radius, ((float) outerCy) + radius, this.angle, this.sweepAngle, false);
            Path innerPath = this.path;
            int innerCx = centralPoint.x;
            int innerCy = centralPoint.y;
            float startAngle = this.angle;
            float sweep = this.sweepAngle;
            innerPath.arcTo(((float) innerCx) - r1, ((float) innerCy) - r1, ((float) innerCx) + r1, ((float) innerCy) + r1, startAngle + sweep, -sweep, false);
            this.path.addCircle((float) p1.x, (float) p1.y, 5.0f, Path.Direction.CW);
            this.path.addCircle((float) p2.x, (float) p2.y, 5.0f, Path.Direction.CW);
            canvas.drawPath(this.path, this.mPaint);
            float currentSweep = this.sweepAngle;
            // The sweep moves from 20 in steps of 5 or 10, so it lands exactly on 250 and 20, and
            // the flip happens on the frame drawn at that value.
            if (currentSweep >= 250.0f) {
                this.sweepAngleMultiplier = 2.0f;
                this.sweepAngleDirection = -1.0f;
            } else if (currentSweep <= 20.0f) {
                this.sweepAngleDirection = 1.0f;
                this.sweepAngleMultiplier = 1.0f;
            }
            float currentAngle = this.angle;
            float multiplier = this.sweepAngleMultiplier;
            float direction = this.sweepAngleDirection;
            // The start edge moves 5 degrees a frame while growing and 20 while shrinking. The far
            // edge (angle + sweep) moves 5+5 or 20-10, so it always advances 10 a frame while the
            // tail catches up. Growing from 20 to 250 takes 46 frames, and shrinking back takes
            // 23.
            this.angle = ((multiplier * 5.0f) * (direction > 0.0f ? 1.0f : 2.0f)) + currentAngle;
            this.sweepAngle = (direction * 5.0f * multiplier) + currentSweep;
            // This keeps a loop of about 60 frames a second. Only this branch reposts, so setting
            // another state ends the loop after the next draw.
            postInvalidateDelayed(16);
        } else if (state == 1) {
            // loadDrawable is called on every draw. The image is stretched to the padded content
            // area and tinted with iconColor.
            Drawable drawable = ResourceHelper.getInstance().loadDrawable(39);
            drawable.setBounds(getPaddingStart(), getPaddingTop(), getWidth() - getPaddingEnd(), getHeight() - getPaddingBottom());
            AppUtils.tintDrawable(drawable, this.iconColor, 2);
            drawable.draw(canvas);
        } else if (state == 0) {
            Drawable pauseDrawable = ResourceHelper.getInstance().loadDrawable(34);
            pauseDrawable.setBounds(getPaddingStart(), getPaddingTop(), getWidth() - getPaddingEnd(), getHeight() - getPaddingBottom());
            AppUtils.tintDrawable(pauseDrawable, this.iconColor, 2);
            pauseDrawable.draw(canvas);
        }
    }

    /**
     * The setters do not invalidate, so a new colour appears on the next draw, which in state 2 is
     * at most one frame away.
     */
    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * The view redraws even when the state is unchanged; previousState records the last distinct
     * state set here.
     */
    public void setState(int state) {
        this.mState = state;
        int lastState = this.previousState;
        if (lastState != state) {
            this.changeStateWithAnimation = true;
            this.previousState = state;
        }
        invalidate();
    }
}
