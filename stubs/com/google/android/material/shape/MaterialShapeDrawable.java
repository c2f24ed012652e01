// Stand-in for Material Components (com.google.android.material:material): MaterialShapeDrawable.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Fills its bounds in the shape of a ShapeAppearanceModel and gives that shape as its outline. */
public class MaterialShapeDrawable extends Drawable {
    private final ShapeAppearanceModel model;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        this.model = model != null ? model : new ShapeAppearanceModel();
        paint.setColor(0);
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return model;
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint.getColor() != 0) {
            canvas.drawRoundRect(new RectF(getBounds()), model.cornerSize, model.cornerSize, paint);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        // One rounded radius serves every corner here; Material's model can size each corner apart
        // and cut corners instead of rounding them.
        outline.setRoundRect(getBounds(), model.cornerSize);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
