/*
 * LayerDrawable that draws its layers upside down by rotating the canvas 180 degrees about the
 * centre of the bounds given at construction. Every mode applies the same rotation; the last one
 * differs only in how the pivot is computed.
 */
package app.settings;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RotatedLayerDrawable extends LayerDrawable {
  public final Rect bounds; public final int mode; public final Object tag;

  public RotatedLayerDrawable(Object tag, Drawable[] drawables, Rect bounds, int mode) {
    super(drawables);
    this.mode = mode;
    this.tag = tag;
    this.bounds = bounds;
  }

  @Override
  public final void draw(Canvas canvas) {
    switch (this.mode) {
      case 0:
        // save and restore bracket the rotation, so the canvas transform returns to normal for
        // whatever draws after this drawable.
        canvas.save();
        // With bounds of 200 by 100 the pivot is (100, 50), so the image flips in place; the pivot
        // comes from the stored bounds, not from getBounds().
        canvas.rotate(180.0F, (float) this.bounds.width() / 2.0F, (float) this.bounds.height() / 2.0F);
        super.draw(canvas);
        canvas.restore();
        break;
      case 1:
        canvas.save();
        canvas.rotate(180.0F, (float) this.bounds.width() / 2.0F, (float) this.bounds.height() / 2.0F);
        super.draw(canvas);
        canvas.restore();
        break;
      default:
        canvas.save();
        // Here the halves use integer division, so an odd width of 201 gives a pivot of 100 rather
        // than 100.5.
        canvas.rotate(180.0F, this.bounds.width() / 2, this.bounds.height() / 2);
        super.draw(canvas);
        canvas.restore();
        break;
    }
  }
}
