// Stand-in for Material Components (com.google.android.material:material): ShapeableImageView.
package com.google.android.material.imageview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/** An ImageView whose outline takes the shape of its ShapeAppearanceModel (fields read by its outline provider). */
public class ShapeableImageView extends ImageView {
    public ShapeAppearanceModel shapeAppearanceModel;
    public MaterialShapeDrawable shadowDrawable;
    /** The area inside the padding, where the image is drawn. */
    public final RectF destination = new RectF();

    public ShapeableImageView(Context context) {
        this(context, null);
    }

    public ShapeableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeAppearanceModel = new ShapeAppearanceModel();
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        shapeAppearanceModel = model;
        shadowDrawable = null;
        invalidateOutline();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        destination.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        invalidateOutline();
    }
}
