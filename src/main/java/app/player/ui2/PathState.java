/*
 * Holds the drawing attributes of one vector path (stroke and fill colors, alphas, width, trim
 * range and line style) on top of the path data kept by VPath. The colors are GradientColor values
 * whose color lists are resolved into their defaultColor each time setState runs. The copy
 * constructor copies every attribute field across. The two GradientColor objects are shared by
 * reference, so a setState call on either copy changes the colors seen by both.
 */
package app.player.ui2;

import android.content.res.ColorStateList;
import android.graphics.Paint;

import app.settings.GradientColor;
import pathdata.PathNode;

public final class PathState extends VPath {
    public float strokeWidth = 0f;
    public GradientColor strokeColor;
    public GradientColor fillColor;
    public float strokeAlpha = 1.0f;
    public float fillAlpha = 1.0f;
    /**
     * Start 0 and end 1 with offset 0 cover the whole path.
     */
    public float trimPathStart = 0f;
    public float trimPathEnd = 1f;
    public float trimPathOffset = 0f;

    public Paint.Cap strokeLineCap = Paint.Cap.BUTT;
    public Paint.Join strokeLineJoin = Paint.Join.MITER;
    public float strokeMiterLimit = 4f;

    public PathState() {
    }

    @Override
    public final void setPathData(PathNode[] nodes) {
        super.setPathData(nodes);
    }

    /**
     * Each stateful color is looked up in its ColorStateList for stateSet, falling back to the
     * list's default, and stored in defaultColor only when it differs. The result is true when
     * either color changed. Both colors must be non-null, because isStateful is called on them
     * unconditionally.
     */
    @Override
    public final boolean setState(int[] stateSet) {
        boolean strokeChanged = false;
        if (this.strokeColor.isStateful()) {
            ColorStateList colors = this.strokeColor.colorStateList;
            int colorForState = colors.getColorForState(stateSet, colors.getDefaultColor());
            if (colorForState != this.strokeColor.defaultColor) {
                this.strokeColor.defaultColor = colorForState;
                strokeChanged = true;
            }
        }
        boolean fillChanged = false;
        if (this.fillColor.isStateful()) {
            ColorStateList colors = this.fillColor.colorStateList;
            int colorForState = colors.getColorForState(stateSet, colors.getDefaultColor());
            if (colorForState != this.fillColor.defaultColor) {
                this.fillColor.defaultColor = colorForState;
                fillChanged = true;
            }
        }
        // Both checks have already run at this point, so the bitwise OR only merges their results.
        return fillChanged | strokeChanged;
    }

    @Override
    public final boolean isStateful() {
        return this.strokeColor.isStateful() || this.fillColor.isStateful();
    }

    /**
     * Copies each field, including the inherited changingConfigs, after VPath has copied its own
     * state; the color objects are not duplicated.
     */
    public PathState(PathState other) {
        super(other);
        this.fillColor = other.fillColor;
        this.strokeWidth = other.strokeWidth;
        this.strokeAlpha = other.strokeAlpha;
        this.strokeColor = other.strokeColor;
        this.changingConfigs = other.changingConfigs;
        this.fillAlpha = other.fillAlpha;
        this.trimPathStart = other.trimPathStart;
        this.trimPathEnd = other.trimPathEnd;
        this.trimPathOffset = other.trimPathOffset;
        this.strokeLineCap = other.strokeLineCap;
        this.strokeLineJoin = other.strokeLineJoin;
        this.strokeMiterLimit = other.strokeMiterLimit;
    }
}
