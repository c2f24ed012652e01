/*
 * Draws a two-colour checkerboard by painting it once into a bitmap the size of its bounds
 * whenever the bounds change, then stretching that bitmap into the bounds on each draw. Tiles are
 * tileSize pixels square and alternate between white and the second paint colour along each row,
 * with each row starting on the opposite colour from the row above.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import util.nativestrings.NativeStrings;

public final class CheckerboardDrawable extends Drawable {
    public int columns;
    public int rows;
    /**
     * The default 10 is always replaced by the constructor argument.
     */
    public int tileSize = 10;
    public Bitmap tileBitmap;
    public final Paint bitmapPaint = new Paint();
    public final Paint lightPaint = new Paint();

    public final Paint darkPaint = new Paint();

    public CheckerboardDrawable(int tileSize) {
        this.tileSize = tileSize;
        lightPaint.setColor(-1);
        darkPaint.setColor(-3421237);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Bitmap bitmap = this.tileBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Draws nothing until a non-empty bounds change has built the bitmap, or after that
            // bitmap is recycled.
            canvas.drawBitmap(this.tileBitmap, (Rect) null, getBounds(), this.bitmapPaint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // Alpha is not supported; calling this always throws.
        throw new UnsupportedOperationException(NativeStrings.getInstance().decodeString(""));
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException(NativeStrings.getInstance().decodeBytes(new byte[0]));
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int height = rect.height();
        int width = rect.width();
        int size = this.tileSize;
        // Both divisions are integer divisions: bounds of 25 by 20 with tileSize 10 give columns 2
        // and rows 2, and the inclusive loops below then paint 3 by 3 tiles, with those beyond the
        // bitmap being clipped.
        this.columns = (int) Math.ceil(width / size);
        this.rows = (int) Math.ceil(height / size);
        // Empty bounds keep any earlier bitmap instead of allocating a zero-sized one.
        if (getBounds().width() <= 0 || getBounds().height() <= 0) {
            return;
        }
        this.tileBitmap = Bitmap.createBitmap(getBounds().width(), getBounds().height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.tileBitmap);
        Rect tile = new Rect();
        boolean rowStartsLight = true;
        for (int row = 0; row <= this.rows; row++) {
            boolean light = rowStartsLight;
            for (int column = 0; column <= this.columns; column++) {
                int tileEdge = this.tileSize;
                tile.top = row * tileEdge;
                tile.left = column * tileEdge;
                tile.bottom = tile.top + tileEdge;
                tile.right = tile.left + tileEdge;
                canvas.drawRect(tile, light ? this.lightPaint : this.darkPaint);
                light = !light;
            }
            rowStartsLight = !rowStartsLight;
        }
    }
}
