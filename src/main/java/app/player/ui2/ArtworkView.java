/*
 * Draws a square view with a full-size background and a smaller artwork in its bottom-right
 * corner. Both slide in from the right as percentageReady, set through setCorrectionAndInvalidate,
 * goes from 0 to 1. init fixes the side to the shorter screen dimension. setBitmaps scales and
 * stores the bitmaps and resizes the layout to that side.
 */
package app.player.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import util.nativestrings.NativeStrings;

import app.cache.CorrectionTarget;
import app.content.AppUtils;

public class ArtworkView extends View implements CorrectionTarget {

    public final String LOG_TAG = NativeStrings.getInstance().decodeString("");

    /**
     * Side length in pixels: a 1080x1920 screen gives 1080.
     */
    public int imageWidth;
    public Bitmap backgroundBitmap;
    public Bitmap artworkBitmap;
    public int artworkBitmapWidth = 0;
    float percentageReady = 0f;
    int drawIterations = 0;

    public ArtworkView(Context context) {
        super(context);
        init();
    }

    public ArtworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArtworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        Point size = AppUtils.getScreenSize(getContext());
        imageWidth = (size.y) > (size.x) ? (size.x) : (size.y);
        this.setMinimumHeight(imageWidth);
        this.setMinimumWidth(imageWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawIterations++;
        if (backgroundBitmap != null) {
            // The background's x is -(1-p)*imageWidth: with p 0.5 and width 1000 it is -500, and
            // with p 1 it is 0.
            canvas.drawBitmap(backgroundBitmap,0f - (((float)1f) - percentageReady) * ((float)imageWidth),0f,null);
            if (artworkBitmap != null) {
                // The artwork sits at x and y = imageWidth - artworkBitmapWidth, with x pushed
                // right by (1-p)*artworkBitmapWidth. With width 1000 and artwork 400, the origin
                // is 600: p 0 gives x 1000 and p 1 gives x 600.
                int artworkOrigin = imageWidth - artworkBitmapWidth;
                canvas.drawBitmap(artworkBitmap, artworkOrigin + ((1f - percentageReady) * ((float)artworkBitmapWidth)), artworkOrigin,null);
            }
        } else if (artworkBitmap != null) {
            // With no background, the artwork was scaled to the full side, so it fills the square.
            canvas.drawBitmap(artworkBitmap,0f,0f,null);
        }
        // The draw count is logged only when the value is exactly 1f.
        if (percentageReady == 1f) {
            AppUtils.logLong(LOG_TAG,NativeStrings.getInstance().decodeBytes(new byte[]{}) + drawIterations);
        }
    }

    public void setBitmaps(Bitmap b, Bitmap alb) {
        setVisibility(VISIBLE);

        // This returns before the old bitmaps are cleared, so earlier bitmaps stay in place.
        if (imageWidth <= 0) {
            return;
        }

        // a bitmap not given is not drawn: none is left from an earlier call
        backgroundBitmap = null;
        artworkBitmap = null;
        if (b != null) {
            backgroundBitmap = b;
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, imageWidth, imageWidth, false);
            if (alb != null) {
                artworkBitmap = alb;
                int artworkWidth = artworkBitmap.getWidth();
                // Artwork between a third and a half of the side keeps its size; otherwise it is
                // scaled to a square of side/2.5. For a side of 1080 the range is 360 to 540, and
                // a 300-wide image becomes 432.
                if ((artworkWidth < (imageWidth / 3)) || (artworkWidth > (imageWidth / 2))) {
                    artworkWidth = (int) ((double) imageWidth / 2.5);
                    artworkBitmap = Bitmap.createScaledBitmap(artworkBitmap, artworkWidth, artworkWidth, false);
                }
                artworkBitmapWidth = artworkWidth;
            }
        } else if (alb != null) {
            artworkBitmap = Bitmap.createScaledBitmap(alb, imageWidth, imageWidth, false);
        }

        // The cast requires a RelativeLayout parent; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.height = params.width = imageWidth;
        setLayoutParams(params);

        invalidate();
    }

    @Override
    public void setCorrectionAndInvalidate(float v) {
        // Only GONE is undone here; INVISIBLE stays as it is.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        percentageReady = v;
        invalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setVisibilityInterface(int visibility){
        super.setVisibility(visibility);
    }

}
