/*
 * Draws a tree of vector groups and paths onto a canvas, scaling viewport units to the target
 * pixel size. drawTree walks the groups depth first and composes each group's matrix with its
 * parent's. Clip paths narrow the canvas for the rest of their group, while other paths are
 * optionally trimmed and then filled and stroked with paints created once and reused. pathBuffer,
 * renderPath, scaledMatrix and pathMeasure are scratch objects overwritten for every path.
 */
package app.player.ui2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;

import app.settings.GradientColor;
import android.util.ArrayMap;
import pathdata.PathNode;

public final class VectorRenderer {
    public static final Matrix identityMatrix = new Matrix();
    public final Matrix scaledMatrix = new Matrix();
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    public int baseAlpha = 255;
    public String rootName = null;
    public Paint fillPaint;
    public Paint strokePaint;
    public PathMeasure pathMeasure;
    public Boolean autoMirrored = null;
    /**
     * Maps names to objects in the tree; the copy constructor registers the root name against the
     * renderer itself.
     */
    public final ArrayMap targetMap = new ArrayMap();
    public final VGroup rootGroup;
    public final Path pathBuffer;
    public final Path renderPath;

    /**
     * Each group's localMatrix is the parent matrix followed by the group's own stackMatrix, so
     * nested transforms accumulate. save and restore bracket the group, so clips set by its paths
     * end with it.
     */
    public final void drawTree(VGroup root, Matrix matrix, Canvas canvas, int width, int height) {
        root.localMatrix.set(matrix);
        root.localMatrix.preConcat(root.stackMatrix);
        canvas.save();
        for (int i = 0; i < root.children.size(); i++) {
            VNode c = (VNode) root.children.get(i);
            if (c instanceof VGroup) {
                drawTree((VGroup) c, root.localMatrix, canvas, width, height);
            } else if (c instanceof VPath) {
                VPath path = (VPath) c;
                // This is the viewport-to-pixel scale: a 24-unit viewport drawn at 48 px gives 2
                // on that axis. min, the smaller of the two, feeds the stroke width.
                float widthScale = width / viewportWidth;
                float heightScale = height / viewportHeight;
                float min = Math.min(widthScale, heightScale);
                Matrix m = scaledMatrix;
                m.set(root.localMatrix);
                m.postScale(widthScale, heightScale);
                // Mapping the unit vectors through the group matrix gives the lengths of its axes.
                // The absolute cross product divided by the longer axis is the scale used for
                // stroke width. Example: a uniform scale of 2 maps them to (0,2) and (2,0), so
                // both lengths are 2, the cross product is -4 and stdScale = 4 / 2 = 2.
                float[] matrixScale = {0, 1, 1, 0};
                root.localMatrix.mapVectors(matrixScale);
                float scaleX = (float) Math.hypot(matrixScale[0], matrixScale[1]);
                float scaleY = (float) Math.hypot(matrixScale[2], matrixScale[3]);
                float crossProduct = matrixScale[0] * matrixScale[3] - matrixScale[1] * matrixScale[2];
                float stdScale = Math.max(scaleX, scaleY);
                float f = 0;
                if (stdScale > f) {
                    stdScale = Math.abs(crossProduct) / stdScale;
                } else {
                    stdScale = f;
                }
                // A zero scale, from a matrix that collapses the plane, skips the path entirely.
                if (stdScale != 0) {
                    final Path fp = this.pathBuffer;
                    fp.reset();
                    PathNode[] pathData = path.pathData;
                    if (pathData != null) {
                        PathNode.toPath(pathData, fp);
                    }
                    final Path renderPath = this.renderPath;
                    renderPath.reset();

                    // Clip paths are not painted. They are added with the fill rule chosen by
                    // changingConfigs and clip the canvas until the restore at the end of the
                    // group, so they affect the siblings drawn after them.
                    if (path instanceof GroupState) {
                        renderPath.setFillType(path.changingConfigs == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        renderPath.addPath(fp, m);
                        canvas.clipPath(renderPath);
                    } else {
                        PathState VPath = (PathState)path;
                        final float trimPathStart = VPath.trimPathStart;
                        final float trimPathEnd = VPath.trimPathEnd;
                        final float trimPathOffset = VPath.trimPathOffset;

                        // Trimming runs only when the range is not the full 0 to 1. Start and end
                        // are shifted by the offset, wrapped into 0 to 1 and scaled to lengths
                        // along the path; when start passes end, the kept part wraps through the
                        // path's start and is built from two segments. Example: start 0.5, end 1
                        // and offset 0.25 give 0.75 and 0.25, so the segments run from 0.75L to L
                        // and from 0 to 0.25L.
                        if (trimPathStart != f || trimPathEnd != 1) {
                            float start = (trimPathStart + trimPathOffset) % 1;
                            float end = (trimPathEnd + trimPathOffset) % 1;
                            if (pathMeasure == null) {
                                pathMeasure = new PathMeasure();
                            }
                            pathMeasure.setPath(fp, false);

                            float len = pathMeasure.getLength();
                            start *= len;
                            end *= len;
                            fp.reset();
                            if (start > end) {
                                pathMeasure.getSegment(start, len, fp, true);
                                pathMeasure.getSegment(f, end, fp, true);
                            } else {
                                pathMeasure.getSegment(start, end, fp, true);
                            }
                            fp.rLineTo(f, f);
                        }
                        renderPath.addPath(fp, m);
                        GradientColor fillColor = VPath.fillColor;
                        // A fill is drawn only with a shader or a non-zero colour; colour 0 with
                        // no shader draws nothing.
                        if (fillColor.shader != null || fillColor.defaultColor != 0) {
                            if (fillPaint == null) {
                                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                fillPaint.setStyle(Paint.Style.FILL);
                            }
                            final Paint fillPaint = this.fillPaint;
                            // A shader follows the path's final matrix and takes fillAlpha as the
                            // paint alpha. A plain colour keeps the paint alpha at 255 and folds
                            // fillAlpha into the colour's own alpha: alpha 255 with fillAlpha 0.5
                            // gives (int) 127.5 = 127.
                            if (fillColor.shader != null) {
                                final Shader shader = fillColor.shader;
                                shader.setLocalMatrix(m);
                                fillPaint.setShader(shader);
                                fillPaint.setAlpha(Math.round(VPath.fillAlpha * 255));
                            } else {
                                fillPaint.setShader(null);
                                fillPaint.setAlpha(255);
                                final int origColor = fillColor.defaultColor;
                                final float fillAlpha = VPath.fillAlpha;
                                String defaultTag = VectorDrawable.defaultTag;
                                int alpha = (int) (Color.alpha(origColor) * fillAlpha);
                                fillPaint.setColor(origColor & 0x00FFFFFF | (alpha << 24));
                            }

                            // The colour filter and fill type are set on every path because the
                            // paint and renderPath are shared across all paths.
                            fillPaint.setColorFilter(null);
                            renderPath.setFillType(VPath.changingConfigs == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(renderPath, fillPaint);
                        }

                        fillColor = VPath.strokeColor;
                        if (fillColor.shader != null || fillColor.defaultColor != 0) {
                            if (strokePaint == null) {
                                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                strokePaint.setStyle(Paint.Style.STROKE);
                            }
                            final Paint strokePaint = this.strokePaint;
                            // Join and cap are set only when the path gives them; otherwise the
                            // shared paint keeps the values it already holds.
                            if (VPath.strokeLineJoin != null) {
                                strokePaint.setStrokeJoin(VPath.strokeLineJoin);
                            }
                            if (VPath.strokeLineCap != null) {
                                strokePaint.setStrokeCap(VPath.strokeLineCap);
                            }
                            strokePaint.setStrokeMiter(VPath.strokeMiterLimit);
                            if (fillColor.shader != null) {
                                final Shader shader = fillColor.shader;
                                shader.setLocalMatrix(m);
                                strokePaint.setShader(shader);
                                strokePaint.setAlpha(Math.round(VPath.strokeAlpha * 255));
                            } else {
                                strokePaint.setShader(null);
                                strokePaint.setAlpha(255);
                                final int origColor = fillColor.defaultColor;
                                final float strokeAlpha = VPath.strokeAlpha;
                                String defaultTag = VectorDrawable.defaultTag;
                                int alpha = (int) (Color.alpha(origColor) * strokeAlpha);
                                strokePaint.setColor(origColor & 0x00FFFFFF | (alpha << 24));
                            }
                            strokePaint.setColorFilter(null);
                            // Stroke width scales with both the group transform and the viewport:
                            // width 1 with stdScale 2 and min 2 becomes 4 px.
                            strokePaint.setStrokeWidth(VPath.strokeWidth * (stdScale * min));
                            canvas.drawPath(renderPath, strokePaint);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public VectorRenderer() {
        rootGroup = new VGroup();
        pathBuffer = new Path();
        renderPath = new Path();
    }

    /**
     * Copies size, alpha and name, and copies the group tree through VGroup's copy constructor,
     * which also receives this renderer's targetMap. Paints and pathMeasure are not copied here.
     */
    public VectorRenderer(VectorRenderer copy) {
        rootGroup = new VGroup(copy.rootGroup, targetMap);
        pathBuffer = new Path(copy.pathBuffer);
        renderPath = new Path(copy.renderPath);
        baseWidth = copy.baseWidth;
        baseHeight = copy.baseHeight;
        viewportWidth = copy.viewportWidth;
        viewportHeight = copy.viewportHeight;
        baseAlpha = copy.baseAlpha;
        rootName = copy.rootName;
        final String root = copy.rootName;
        if (root != null) {
            targetMap.put(root, this);
        }
        autoMirrored = copy.autoMirrored;
    }
}
