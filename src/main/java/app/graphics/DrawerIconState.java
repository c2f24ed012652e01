package app.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawer button's icon: three bars that turn into a back arrow as the drawer opens
 * (progress 0 = bars, 1 = arrow); mirrored once the drawer has been fully open.
 */
public final class DrawerIconState extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;
    public float progress;
    public boolean verticalMirror;

    public DrawerIconState(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.size = Math.round(24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFF000000);
    }

    public final void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    public final void setVerticalMirror(boolean verticalMirror) {
        if (this.verticalMirror != verticalMirror) {
            this.verticalMirror = verticalMirror;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width() * 0.75f;
        float half = width / 2;
        float gap = bounds.height() * 0.25f;
        float p = progress;
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        if (verticalMirror && p < 1) {
            // on the way back from open, the arrow turns over as it folds back into bars
            canvas.scale(1, -1);
        }
        // bars at 0; at 1 the outer bars fold from the left end into the arrow head
        canvas.drawLine(-half, 0, half, 0, paint);
        canvas.drawLine(-half, -gap * (1 - p), half - half * p, -gap * (1 - p) - half * p, paint);
        canvas.drawLine(-half, gap * (1 - p), half - half * p, gap * (1 - p) + half * p, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
