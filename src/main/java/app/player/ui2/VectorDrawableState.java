/*
 * Shared constant state for VectorDrawable. It holds the renderer together with tint and mirroring
 * settings, and every drawable it creates is a new VectorDrawable over this same state object.
 */
package app.player.ui2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class VectorDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public VectorRenderer vectorRenderer;
    public ColorStateList tintList;
    public Paint cachePaint;
    public Bitmap cacheBitmap;
    public boolean isCacheValid;
    public int cacheFlags;
    public PorterDuff.Mode cacheTintMode;
    public boolean isMutated;

    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = VectorDrawable.DEFAULT_TINT_MODE;
    public boolean autoMirrored;

    /**
     * Copy constructor. The renderer and its fill and stroke paints are copied so the new state
     * can change them without touching the source, while tint, tint mode and autoMirrored are
     * taken over as they are. The cache fields start at their defaults.
     */
    public VectorDrawableState(VectorDrawableState copy) {
        if (copy != null) {
            this.changingConfigs = copy.changingConfigs;
            this.vectorRenderer = new VectorRenderer(copy.vectorRenderer);
            if (copy.vectorRenderer.fillPaint != null) {
                this.vectorRenderer.fillPaint = new Paint(copy.vectorRenderer.fillPaint);
            }
            if (copy.vectorRenderer.strokePaint != null) {
                this.vectorRenderer.strokePaint = new Paint(copy.vectorRenderer.strokePaint);
            }
            this.tint = copy.tint;
            this.tintMode = copy.tintMode;
            this.autoMirrored = copy.autoMirrored;
        }
    }

    @Override
    public final Drawable newDrawable() {
        return new VectorDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new VectorDrawable(this);
    }

    @Override
    public final int getChangingConfigurations() {
        return changingConfigs;
    }

    public VectorDrawableState() {
        vectorRenderer = new VectorRenderer();
    }
}
