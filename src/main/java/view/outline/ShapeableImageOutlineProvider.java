/*
 * Supplies a view's outline from a shapeable image view's shape. When a shape model exists, it
 * creates the image view's shadow drawable if there is none, sizes it to the view's destination
 * rectangle rounded to whole pixels, and lets that drawable write the outline. Without a shape
 * model, the outline is left as passed in.
 */
package view.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeableImageOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeImageView;
    /**
     * Reused on every call so that outline queries allocate no new Rect.
     */
    public final Rect tempRect = new Rect();

    public ShapeableImageOutlineProvider(ShapeableImageView shapeImageView){
        super();
        this.shapeImageView = shapeImageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (this.shapeImageView.shapeAppearanceModel == null) {
            return;
        }
        // Initialize shadow drawable if needed.
        if (this.shapeImageView.shadowDrawable == null) {
            // Created once and kept on the image view, so it reflects the shape model as it was at
            // creation, and later calls reuse it.
            this.shapeImageView.shadowDrawable = new MaterialShapeDrawable(this.shapeImageView.shapeAppearanceModel);
        }
        RectF destination = shapeImageView.destination;
        destination.round(tempRect);
        shapeImageView.shadowDrawable.setBounds(tempRect);
        shapeImageView.shadowDrawable.getOutline(outline);
    }
}
