/*
 * Draws a horizontal seek bar whose highlighted track grows out of the middle. Progress above 50
 * fills from the center toward the end, progress below 50 fills toward the start, and exactly 50
 * fills nothing. onDraw paints a faint full-length track and mirrors the canvas for right-to-left
 * layouts or when a setting is active. It then fills the center-based segment in the theme accent
 * color and lets the base class draw on top. The stock progress drawable is tinted transparent, so
 * only this custom track shows.
 */
package app.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.compat.ColorResolver;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.seekbar.BaseSeekBar;

import app.settings.AppSettings;

import util.nativestrings.NativeStrings;

public class CenteredSeekBar extends BaseSeekBar {

    public Rect rect;
    public Paint paint;
    /**
     * Track thickness in pixels; the top and bottom edges sit 3 pixels either side of the view's
     * vertical center.
     */
    public final int seekbar_height = 6;

    @Override
    public void changeTintColor() {
        AppUtils.tintDrawable(getProgressDrawable(), ColorResolver.resolveColor(getContext(), android.R.color.transparent), 2);
        AppUtils.tintDrawable(getThumb(), NetworkApplication.instance.theme.getAccentColor(), 2);

    }

    public CenteredSeekBar(Context context) {
        super(context);
        rect = new Rect();
        paint = new Paint();
    }

    public CenteredSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        paint = new Paint();
    }

    public CenteredSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new Rect();
        paint = new Paint();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        //Draw Background - starts
        rect.set(getThumbOffset() + 0, (getHeight() / 2) - seekbar_height / 2, getWidth() - getThumbOffset(), (getHeight() / 2)
                + seekbar_height / 2);

        // The faint background track uses whatever color the paint currently holds; alpha goes
        // back to 255 so the fill below is opaque.
        paint.setAlpha(70);
        canvas.drawRect(rect, paint);
        paint.setAlpha(255);
        boolean isInverted = (AppSettings.getInstance().isSet() && AppSettings.getInstance().isActive())
                || getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Mirroring about the view center makes the end-ward fill appear start-ward on screen;
        // save and restore keep the flip away from super.onDraw.
        canvas.save();
        if (isInverted) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }

        // Logs the current progress together with the inverted flag.
        AppUtils.logLong(NativeStrings.getInstance().decode(""),
                NativeStrings.getInstance().decode(new byte[]{}) + getProgress()
                        + NativeStrings.getInstance().decode(new int[]{}) + isInverted);

        if (getProgress() > 50) {
            drawToEnd(rect);
            paint.setColor(NetworkApplication.instance.theme.getAccentColor());
            canvas.drawRect(rect, paint);
        } else if (getProgress() < 50) {
            drawToStart(rect);
            paint.setColor(NetworkApplication.instance.theme.getAccentColor());
            canvas.drawRect(rect, paint);
        }
        canvas.restore();


        super.onDraw(canvas);
    }

    /**
     * With width 400, height 40 and progress 75, the rect is left 200, top 17, right 200 + 4 × 25
     * = 300, bottom 23. The step width / 100 uses integer division, so a width of 450 still steps
     * by 4.
     */
    public void drawToEnd(Rect r) {
        r.set(getWidth() / 2, (getHeight() / 2) - seekbar_height / 2,
                getWidth() / 2 + (getWidth() / 100) * (getProgress() - 50),
                (getHeight() / 2) + seekbar_height / 2);
    }

    /**
     * Mirror of drawToEnd: with width 400 and progress 20, the left edge is 200 − 4 × 30 = 80 and
     * the right edge stays at the center, 200.
     */
    public void drawToStart(Rect r) {
        r.set(getWidth() / 2 - (getWidth() / 100) * (50 - getProgress()),
                (getHeight() / 2) - seekbar_height / 2,
                getWidth() / 2,
                (getHeight() / 2) + seekbar_height / 2);
    }


}
