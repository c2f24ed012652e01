/*
 * A round download indicator drawn entirely in onDraw, which switches on mState. It shows a
 * resource drawable before download, a looping spinner arc while preparing, an arc growing toward
 * targetAngle while downloading, and a themed drawable when done. setProgress and setState change
 * the state and reset the sweep fields. The draw methods then animate by stepping angle and
 * sweepAngle and calling postInvalidateDelayed(16), which brings onDraw back for the next frame. A
 * downloading view becomes done once targetAngle is 360, set by setState(STATE_DONE) or
 * setProgress(100), and the arc has grown to it. drawInteractiveProgress2 is a separate
 * ring-and-icon renderer that onDraw does not call.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.text.PathUtils;

import app.resource.ResourceHelper;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.theme.ThemeColor;

public class DownloadProgressView extends View {
    public static final int STATE_DONE = 3;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_NEED_TO_DOWNLOAD = 0;
    public static final int STATE_NONE = -1;
    public static final int STATE_PREPARE_DOWNLOAD = 1;
    /**
     * Start of the arc in degrees. 0 points right, and angles turn clockwise on screen because y
     * grows downward, so 270 is the top.
     */
    public float angle;
    /**
     * Filled from the width and height at the first draw and reused while it is non-null.
     */
    public Point centerPoint;
    public int previousState = -1;
    public Paint paint;
    public Path path;
    public float phase;
    public int mState = STATE_DONE;
    /**
     * Percent as passed to setProgress, -1 before any call; only drawInteractiveProgress2 reads
     * it.
     */
    public int downloadingProgress = -1;
    /**
     * Key passed to ResourceHelper.loadDrawable in the need-to-download state.
     */
    public int drawableId = 43;
    public Path scaledPathCancelButton = null;
    /**
     * Length of the arc in degrees. The spinner swings it between about 20 and 250, and the
     * download arc grows it toward targetAngle.
     */
    public float sweepAngle = 20.0f;
    public float targetAngle = 0.0f;
    public float sweepAngleMultiplier = 1.0f;
    /**
     * +1 while the spinner arc grows and -1 while it shrinks; the multiplier is 2 only while
     * shrinking.
     */
    public float sweepAngleDirection = 1.0f;
    /**
     * Overwritten every spinner or download frame with 3dp in pixels.
     */
    public int progressThickness = 10;

    /**
     * Empty hook that every constructor calls, with the given attrs and style or with null and 0.
     */
    public void init(final AttributeSet attrs, final int defStyle) {
    }

    public DownloadProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.path = new Path();
        this.phase = 1.0f;
        init(attributeSet, defStyleAttr);
    }

    public DownloadProgressView(Context context) {
        super(context);
        this.paint = new Paint();
        this.path = new Path();
        this.phase = 1.0f;
        init(null, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.path = new Path();
        this.phase = 1.0f;
        init(attributeSet, 0);
    }

    /**
     * Polar to pixel coordinates, x = cx + r·cos and y = cy + r·sin, rounded to the nearest pixel.
     * With centre (50,50), radius 40 and 270°, this gives (50,10), the top of the circle.
     */
    public Point calculatePointOnArc(int centerX, int centerY, int radius, float degrees) {
        Point point = new Point();
        double radians = degrees * 0.017453292519943295d;
        point.x = (int) Math.round((Math.cos(radians) * radius) + centerX);
        point.y = (int) Math.round(centerY + (radius * Math.sin(radians)));
        return point;
    }

    public void drawIndeterminateProgress(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        Point point = this.centerPoint;
        // Outer radius is 80% of half the width after start padding. For width 100 and no padding
        // it is 40; at density 2 the band is 6px thick, so the inner radius is 34 and the end caps
        // sit on radius 37.
        float width = ((getWidth() - getPaddingStart()) / 2.0f) * 0.8f;
        this.paint.setColor(NetworkApplication.instance.theme.getAccentColor());
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        int thickness = (int) (3.0f * density);
        this.progressThickness = thickness;
        float innerRadius = width - thickness;
        this.path.reset();
        float centerX = this.centerPoint.x;
        float centerY = this.centerPoint.y;
        Point startPoint = calculatePointOnArc((int) centerX, (int) centerY, (int) (width - (thickness / 2)), this.angle);
        float centerX2 = this.centerPoint.x;
        float centerY2 = this.centerPoint.y;
        float startAngle = this.angle;
        float sweep = this.sweepAngle;
        Point endPoint = calculatePointOnArc((int) centerX2, (int) centerY2, (int) (width - (thickness / 2)), startAngle + sweep);
        // The outer arc runs forward and the inner arc runs back, which encloses the band. The two
        // small circles round off its ends.
        this.path.arcTo(point.x - width, point.y - width, point.x + width, point.y + width, this.angle, this.sweepAngle, false);
        this.path.arcTo(point.x - innerRadius, point.y - innerRadius, point.x + innerRadius, point.y + innerRadius, this.angle + this.sweepAngle, -this.sweepAngle, false);
        this.path.addCircle(startPoint.x, startPoint.y, this.progressThickness / 2.0f, Path.Direction.CW);
        this.path.addCircle(endPoint.x, endPoint.y, this.progressThickness / 2.0f, Path.Direction.CW);
        canvas.drawPath(this.path, this.paint);
        float currentSweep = this.sweepAngle;
        // Growing adds 5° to both angle and sweep. At 250 or more, shrinking starts: sweep drops
        // 10 and angle gains 20 per frame. Either way the leading end advances 10° per frame, and
        // the tail catches up until the sweep falls to 20 and growth resumes.
        if (currentSweep >= 250.0f) {
            this.sweepAngleMultiplier = 2.0f;
            this.sweepAngleDirection = -1.0f;
        } else if (currentSweep <= 20.0f) {
            this.sweepAngleDirection = 1.0f;
            this.sweepAngleMultiplier = 1.0f;
        }
        this.angle += (this.sweepAngleDirection > 0.0f ? 1 : 2) * 5.0f * this.sweepAngleMultiplier;
        this.sweepAngle += 5.0f * this.sweepAngleDirection * this.sweepAngleMultiplier;
        // Posts the next frame about 16 ms ahead, so the spinner keeps moving while this state
        // lasts.
        postInvalidateDelayed(16L);
    }

    /**
     * Same band geometry as the spinner. onDraw sets angle to 270 before each call, so the arc
     * always starts at the top.
     */
    public void drawInteractiveProgress(Canvas canvas) {
        double step;
        float density = getContext().getResources().getDisplayMetrics().density;
        Point point = this.centerPoint;
        float width = ((getWidth() - getPaddingStart()) / 2.0f) * 0.8f;
        this.paint.setColor(NetworkApplication.instance.theme.getAccentColor());
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        int thickness = (int) (3.0f * density);
        this.progressThickness = thickness;
        float innerRadius = width - thickness;
        this.paint.setAntiAlias(true);
        this.path.reset();
        float centerX = this.centerPoint.x;
        float centerY = this.centerPoint.y;
        Point startPoint = calculatePointOnArc((int) centerX, (int) centerY, (int) (width - (thickness / 2)), this.angle);
        float centerX2 = this.centerPoint.x;
        float centerY2 = this.centerPoint.y;
        float startAngle = this.angle;
        float sweep = this.sweepAngle;
        Point endPoint = calculatePointOnArc((int) centerX2, (int) centerY2, (int) (width - (thickness / 2)), startAngle + sweep);
        this.path.arcTo(point.x - width, point.y - width, point.x + width, point.y + width, this.angle, this.sweepAngle, false);
        this.path.arcTo(point.x - innerRadius, point.y - innerRadius, point.x + innerRadius, point.y + innerRadius, this.angle + this.sweepAngle, -this.sweepAngle, false);
        this.path.addCircle(startPoint.x, startPoint.y, this.progressThickness / 2.0f, Path.Direction.CW);
        this.path.addCircle(endPoint.x, endPoint.y, this.progressThickness / 2.0f, Path.Direction.CW);
        canvas.drawPath(this.path, this.paint);
        float currentSweep = this.sweepAngle;
        float target = this.targetAngle;
        // The step is 10 when heading for 360. Otherwise it is 2 while the remaining gap exceeds
        // the current sweep, else 1, and the result is clamped to the target. For target 180 from
        // 0, the sweep grows by 2 up to 90, then by 1. Because the test includes equality, a sweep
        // already at its target is stepped, clamped back and given another frame.
        if (currentSweep <= target) {
            if (target == 360.0d) {
                step = 10.0d;
                this.sweepAngle = (float) (step + currentSweep);
            } else {
                if (target - currentSweep > currentSweep) {
                    step = 2.0d;
                } else {
                    step = 1.0d;
                }
                this.sweepAngle = (float) (currentSweep + step);
            }
            if (sweepAngle > targetAngle) {
                sweepAngle = targetAngle;
            }
            postInvalidateDelayed(16L);
        }
        float finalTarget = this.targetAngle;
        // A full circle turns the view done. Exact comparison works here because 360 is reached
        // through the clamp above.
        if (finalTarget == 360.0d && this.sweepAngle >= finalTarget) {
            this.mState = STATE_DONE;
            postInvalidateDelayed(16L);
        }
    }

    /**
     * Ring radius is half the width minus a 2dp stroke. The icon is drawn only when the width
     * exceeds 49dp. The progress arc starts at 270 and sweeps progress·3.6°, so 25% gives 90°.
     */
    public void drawInteractiveProgress2(Canvas canvas) {
        float density = getContext().getResources().getDisplayMetrics().density;
        int width = getWidth();
        int strokeWidth = (int) (2.0f * density);
        int halfWidth = width / 2;
        int radius = halfWidth - strokeWidth;
        this.paint.setAntiAlias(true);
        if (getWidth() / density > 49.0f) {
            this.paint.setColor(NetworkApplication.instance.theme.getAccentColor());
            if (this.centerPoint == null) {
                this.centerPoint = new Point(getWidth() / 2, getHeight() / 2);
            }
            if (this.scaledPathCancelButton == null) {
                Path iconPath = PathUtils.createPath(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                RectF rectF = new RectF();
                iconPath.computeBounds(rectF, false);
                float targetWidth = getWidth() * 0.45f;
                // Scales the icon to 45% of the view width. An icon 20 wide in a 200px view gets
                // scale 4.5.
                float scale = targetWidth / rectF.width();
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                this.scaledPathCancelButton = new Path();
                iconPath.transform(matrix, scaledPathCancelButton);
                scaledPathCancelButton.computeBounds(rectF, false);
                // Bounds are measured again after scaling, and the path is shifted so its box
                // centre lands on centerPoint. The result is cached, so this runs once per view.
                scaledPathCancelButton.offset((float) centerPoint.x - rectF.centerX(), (float) centerPoint.y - rectF.centerY());
            }
            canvas.drawPath(scaledPathCancelButton, this.paint);
        }
        // A full ring in the tint colour sits under the accent progress arc.
        this.paint.setColor(ThemeColor.TINT.getColor());
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(halfWidth, halfWidth, radius, this.paint);
        this.paint.setColor(NetworkApplication.instance.theme.getAccentColor());
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.FILL);
        Point startPoint = calculatePointOnArc(this.centerPoint.x, this.centerPoint.y, radius, 270.0f);
        Point endPoint = calculatePointOnArc(this.centerPoint.x, this.centerPoint.y, radius, (this.downloadingProgress * 360) / 100.0f);
        RectF rectF2 = new RectF();
        this.paint.setStyle(Paint.Style.STROKE);
        float inset = strokeWidth;
        rectF2.set(inset, inset, width - strokeWidth, width - strokeWidth);
        canvas.drawCircle(startPoint.x, startPoint.y, strokeWidth / 2, this.paint);
        canvas.drawCircle(endPoint.x, endPoint.y, strokeWidth / 2, this.paint);
        canvas.drawArc(rectF2, 270.0f, (this.downloadingProgress * 360) / 100.0f, false, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // STATE_NONE or any unknown state draws nothing beyond the superclass.
        if (this.centerPoint == null) {
            this.centerPoint = new Point(getWidth() / 2, getHeight() / 2);
        }
        if (this.mState == STATE_DOWNLOADING) {
            // Resetting to 270 on every downloading frame discards any angle left over from the
            // spinner.
            this.angle = 270.0f;
            drawInteractiveProgress(canvas);
        } else if (this.mState == STATE_NEED_TO_DOWNLOAD) {
            Drawable drawable = ResourceHelper.getInstance().loadDrawable(this.drawableId);
            drawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingEnd(), getHeight() - getPaddingBottom());
            drawable.draw(canvas);
        } else if (this.mState == STATE_PREPARE_DOWNLOAD) {
            drawIndeterminateProgress(canvas);
        } else if (this.mState == STATE_DONE) {
            // The done icon is tinted with a colour that Color.parseColor reads from a decoded
            // string.
            Drawable doneDrawable = ResourceHelper.getInstance().resolveDrawable(55, Color.parseColor(NativeStrings.getInstance().decodeInts(new int[]{})), true);
            doneDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingEnd(), getHeight() - getPaddingBottom());
            doneDrawable.draw(canvas);
        }
    }

    /**
     * Logs, switches to the need-to-download drawable with this id, and redraws.
     */
    public void setCustomDrawable(int resource) {
        Log.e(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeInts(new int[]{}) + this);
        this.mState = STATE_NEED_TO_DOWNLOAD;
        this.drawableId = resource;
        invalidate();
    }

    /**
     * Always enters downloading. Sweep resets only when coming from another state, so successive
     * updates keep growing from where the arc is.
     */
    public void setProgress(int progress) {
        this.downloadingProgress = progress;
        if (this.mState != STATE_DOWNLOADING) {
            this.sweepAngle = 0.0f;
        }
        this.mState = STATE_DOWNLOADING;
        this.angle = 270.0f;
        // Percent to degrees: progress 40 gives 144, and 100 gives 360, which later completes the
        // view.
        float target = (progress * 360) / 100.0f;
        this.targetAngle = target;
        NativeStrings nativeStrings = NativeStrings.getInstance();
        Log.e(nativeStrings.decodeInts(new int[]{}), NativeStrings.getInstance().decodeString("") + progress + NativeStrings.getInstance().decodeInts(new int[]{}) + target + NativeStrings.getInstance().decodeInts(new int[]{}) + this);
        invalidate();
    }

    /**
     * The old state is kept in previousState before any change.
     */
    public void setState(int newState) {
        int oldState = this.mState;
        this.previousState = oldState;
        if (newState == STATE_DOWNLOADING) {
            if (oldState != STATE_DOWNLOADING) {
                this.sweepAngle = 0.0f;
            }
            this.mState = newState;
            invalidate();
            return;
        }
        // Coming from downloading, mState is not changed here. Setting the target to 360 lets
        // drawInteractiveProgress finish the arc and then switch to done.
        if (newState == STATE_DONE && oldState == STATE_DOWNLOADING) {
            this.targetAngle = 360.0f;
            invalidate();
            return;
        }
        // From any other state, done applies at once with a zeroed sweep.
        if (newState == STATE_DONE && oldState != STATE_DOWNLOADING) {
            this.sweepAngle = 0.0f;
            this.mState = newState;
            invalidate();
            return;
        }
        // Other states apply directly and leave sweepAngle as it was, so the spinner resumes from
        // the last sweep.
        this.mState = newState;
        invalidate();
    }
}
