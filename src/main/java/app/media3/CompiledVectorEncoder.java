/*
 * Builds a drawable from compiled icon data: each segment's UTF-8 bytes become a path through
 * PathUtils, and its flags become that path's ARGB colour. The drawable's intrinsic size is the dp
 * size converted to pixels. On each draw the paths are scaled from the viewport to the current
 * bounds and filled one by one, with the drawable's alpha and colour filter applied.
 */
package app.media3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.text.PathUtils;

/**
 * Makes a vector image from the app's compiled icon data: the size in dp (width, height), the
 * viewport the path data is written in, and the paths, each an EncodedString of path data with
 * its colour in flags. The image fills its paths, scaled from the viewport to its bounds.
 */
public final class CompiledVectorEncoder {

    private CompiledVectorEncoder() {
    }

    /**
     * Every segment must be an EncodedString, or the cast throws ClassCastException. Paths and
     * colours go into two lists in the same order, so index i of one matches index i of the other.
     */
    public static Drawable encodeVectorXml(Context context, int width, int height, float viewportWidth, float viewportHeight, List segments) {
        float density = context.getResources().getDisplayMetrics().density;
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (Object segment : segments) {
            EncodedString data = (EncodedString) segment;
            paths.add(PathUtils.createPath(new String(data.utf8Bytes, StandardCharsets.UTF_8)));
            colors.add(data.flags);
        }
        // Sizes round to the nearest pixel: 24 dp at density 2.75 gives 66.0 + 0.5, which the cast
        // turns into 66. A viewport of zero or less falls back to the dp width or height.
        return new VectorImage(paths, colors, (int) (width * density + 0.5f), (int) (height * density + 0.5f),
                viewportWidth > 0 ? viewportWidth : width, viewportHeight > 0 ? viewportHeight : height);
    }

    /** The drawn image: its paths filled in their colours, or in the tint when one is set. */
    public static final class VectorImage extends Drawable {
        public final ArrayList<Path> paths;
        public final ArrayList<Integer> colors;
        public final int width;
        public final int height;
        public final float viewportWidth;
        public final float viewportHeight;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path scaled = new Path();
        public final Matrix matrix = new Matrix();
        public int alpha = 255;
        public ColorFilter colorFilter;

        public VectorImage(ArrayList<Path> paths, ArrayList<Integer> colors, int width, int height, float viewportWidth, float viewportHeight) {
            this.paths = paths;
            this.colors = colors;
            this.width = width;
            this.height = height;
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Viewport units are scaled to the bounds first and translated after, so the offset
            // itself is not scaled. For example, a 24-unit viewport in 66-pixel bounds at left 10
            // maps x=12 to 12*2.75+10 = 43.
            matrix.setScale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
            matrix.postTranslate(bounds.left, bounds.top);
            for (int i = 0; i < paths.size(); i++) {
                // The scaled path is overwritten for each path, so the source paths stay
                // unchanged.
                paths.get(i).transform(matrix, scaled);
                int color = colors.get(i);
                paint.setColor(color);
                // setColor also sets the paint's alpha, so this line must come after it. The
                // colour's own alpha is multiplied by the drawable's alpha: 128 with alpha 128
                // gives 64.25, which rounds to 64.
                paint.setAlpha(Math.round(((color >>> 24) * alpha) / 255f));
                paint.setColorFilter(colorFilter);
                canvas.drawPath(scaled, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.colorFilter = colorFilter;
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
