/*
 * Draws a VectorDrawableState. draw works in bounds-local coordinates, mirrors for right-to-left
 * layouts when asked, and hands the renderer's root group to drawTree. A colour set through
 * setColorFilter wins over the tint filter, which is rebuilt from the state's tint list when the
 * drawable's state changes. Alpha and intrinsic size are read from and written to the state's
 * renderer, not kept on this drawable.
 */
package app.player.ui2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable over a VectorDrawableState: the renderer's group tree drawn into the bounds, tinted
 * with the state's tint.
 */
public class VectorDrawable extends Drawable {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    public static final String defaultTag = VectorDrawable.class.getSimpleName();

    public VectorDrawableState state;
    public ColorFilter colorFilter;
    public PorterDuffColorFilter tintFilter;

    public VectorDrawable(VectorDrawableState state) {
        this.state = state;
        updateTintFilter();
    }

    /**
     * With no tint list or no mode there is no tint filter; otherwise the tint's colour for the
     * current drawable state, or its default colour, is applied with the state's mode.
     */
    private void updateTintFilter() {
        if (state.tint == null || state.tintMode == null) {
            tintFilter = null;
        } else {
            int color = state.tint.getColorForState(getState(), state.tint.getDefaultColor());
            tintFilter = new PorterDuffColorFilter(color, state.tintMode);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds or a non-positive viewport draw nothing.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        VectorRenderer renderer = state.vectorRenderer;
        if (renderer.viewportWidth <= 0 || renderer.viewportHeight <= 0) {
            return;
        }
        ColorFilter filter = colorFilter != null ? colorFilter : tintFilter;
        // The paints are created on first draw and kept on the renderer for later draws.
        if (renderer.fillPaint == null) {
            renderer.fillPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        }
        if (renderer.strokePaint == null) {
            renderer.strokePaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        }
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // For auto-mirrored vectors in a right-to-left layout (direction 1), shifting by the width
        // and then scaling x by -1 flips the picture inside the bounds; with width 48, a point at
        // x=10 lands at 38.
        if (Boolean.TRUE.equals(renderer.autoMirrored) && getLayoutDirection() == 1) {
            canvas.translate(bounds.width(), 0);
            canvas.scale(-1.0f, 1.0f);
        }
        int layer = -1;
        // A filter or an alpha below 255 is applied once to the whole picture through an offscreen
        // layer, so overlapping paths are not faded one by one; with neither, the tree draws
        // straight onto the canvas.
        if (filter != null || renderer.baseAlpha < 255) {
            android.graphics.Paint layerPaint = new android.graphics.Paint();
            layerPaint.setColorFilter(filter);
            layerPaint.setAlpha(renderer.baseAlpha);
            layer = canvas.saveLayer(0, 0, bounds.width(), bounds.height(), layerPaint);
        }
        renderer.drawTree(renderer.rootGroup, VectorRenderer.identityMatrix, canvas, bounds.width(), bounds.height());
        if (layer >= 0) {
            canvas.restoreToCount(layer);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only on a real change, so setting the current alpha again causes no redraw.
        if (state.vectorRenderer.baseAlpha != alpha) {
            state.vectorRenderer.baseAlpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return state.vectorRenderer.baseAlpha;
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

    @Override
    public int getIntrinsicWidth() {
        // The base size is truncated to whole pixels, so 24.6 gives 24.
        return (int) state.vectorRenderer.baseWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) state.vectorRenderer.baseHeight;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful when the tint list or the root group reacts to state, so state changes
        // reach onStateChange.
        return super.isStateful() || (state.tint != null && state.tint.isStateful())
                || state.vectorRenderer.rootGroup.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The group tree is updated first; a stateful tint always rebuilds its filter and counts
        // as a change, even when the colour stays the same.
        boolean changed = state.vectorRenderer.rootGroup.setState(stateSet);
        if (state.tint != null && state.tint.isStateful()) {
            updateTintFilter();
            changed = true;
        }
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public ConstantState getConstantState() {
        // Records the current changing configurations on the shared state before handing it out.
        state.changingConfigs = getChangingConfigurations();
        return state;
    }
}
