/*
 * Stores one path command as a letter plus its numbers, and replays arrays of such nodes onto an
 * android.graphics.Path. toPath walks the nodes in order and hands each to addCommand, along with
 * the previous command letter and a six-float state array. addCommand reads that array and writes
 * it back. Elliptical arcs go through drawArc, which turns them into cubic curves. Lowercase
 * letters are relative to the current point and uppercase letters are absolute.
 */
package pathdata;

import android.graphics.Path;

/**
 * One command of vector path data: the command letter (SVG path syntax) and its numbers.
 */
public final class PathNode {
    public char type;
    /**
     * Holds one or more argument groups for the command back to back, which addCommand walks in
     * steps of the command's group size.
     */
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /**
     * Clones the parameter array, so edits to the copy's numbers leave the source node unchanged.
     */
    public PathNode(PathNode other) {
        this.type = other.type;
        this.params = other.params.clone();
    }

    /** Replays the nodes into path; current point, subpath start and control point carry over. */
    public static void toPath(PathNode[] nodes, Path path) {
        // All state starts at the origin, so a leading relative move is measured from (0, 0).
        float[] current = new float[6];
        // Starting from 'm' means a first smooth command finds no earlier curve to reflect.
        char previous = 'm';
        for (PathNode node : nodes) {
            addCommand(path, current, previous, node.type, node.params);
            previous = node.type;
        }
    }

    // current: x, y, last control x, last control y, subpath start x, subpath start y
    private static void addCommand(Path path, float[] current, char previous, char cmd, float[] val) {
        float x = current[0], y = current[1], ctrlX = current[2], ctrlY = current[3];
        float startX = current[4], startY = current[5];
        // Number of values one repetition consumes: h and v take 1, point pairs take 2, s and q
        // take 4, c takes 6 and arcs take 7.
        int step;
        switch (cmd) {
            // After closing, the pen returns to the subpath start and the control point is reset
            // there. A following relative command therefore starts from that point, and a smooth
            // curve reflects no stale control point.
            case 'z': case 'Z':
                path.close();
                x = startX;
                y = startY;
                ctrlX = startX;
                ctrlY = startY;
                path.moveTo(x, y);
                step = 2;
                break;
            case 'h': case 'H': case 'v': case 'V':
                step = 1;
                break;
            case 'c': case 'C':
                step = 6;
                break;
            case 's': case 'S': case 'q': case 'Q':
                step = 4;
                break;
            case 'a': case 'A':
                step = 7;
                break;
            default:
                step = 2;
                break;
        }
        // Each pass consumes one argument group, so a command with repeated groups draws several
        // segments.
        for (int k = 0; k < val.length; k += step) {
            switch (cmd) {
                case 'm':
                    x += val[k];
                    y += val[k + 1];
                    // Pairs after the first in a move become line segments. Only the first pair
                    // starts a subpath and sets its start point.
                    if (k > 0) {
                        path.rLineTo(val[k], val[k + 1]);
                    } else {
                        path.rMoveTo(val[k], val[k + 1]);
                        startX = x;
                        startY = y;
                    }
                    break;
                case 'M':
                    x = val[k];
                    y = val[k + 1];
                    if (k > 0) {
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        startX = x;
                        startY = y;
                    }
                    break;
                case 'l':
                    path.rLineTo(val[k], val[k + 1]);
                    x += val[k];
                    y += val[k + 1];
                    break;
                case 'L':
                    path.lineTo(val[k], val[k + 1]);
                    x = val[k];
                    y = val[k + 1];
                    break;
                case 'h':
                    path.rLineTo(val[k], 0);
                    x += val[k];
                    break;
                case 'H':
                    path.lineTo(val[k], y);
                    x = val[k];
                    break;
                case 'v':
                    path.rLineTo(0, val[k]);
                    y += val[k];
                    break;
                case 'V':
                    path.lineTo(x, val[k]);
                    y = val[k];
                    break;
                case 'c':
                    path.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                    // Keeps the second control point in absolute form for a later s or S to
                    // reflect.
                    ctrlX = x + val[k + 2];
                    ctrlY = y + val[k + 3];
                    x += val[k + 4];
                    y += val[k + 5];
                    break;
                case 'C':
                    path.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                    ctrlX = val[k + 2];
                    ctrlY = val[k + 3];
                    x = val[k + 4];
                    y = val[k + 5];
                    break;
                case 's': {
                    float rx = 0, ry = 0;
                    // Mirrors the previous curve's second control point through the current point,
                    // relative to it. With x at 10 and ctrlX at 6, rx is 4, which is absolute 14.
                    // With no cubic before it, the first control point is the current point.
                    if (isCubic(previous)) {
                        rx = x - ctrlX;
                        ry = y - ctrlY;
                    }
                    path.rCubicTo(rx, ry, val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = x + val[k];
                    ctrlY = y + val[k + 1];
                    x += val[k + 2];
                    y += val[k + 3];
                    break;
                }
                case 'S': {
                    // The same reflection in absolute form: 2 * 10 - 6 = 14.
                    float rx = x, ry = y;
                    if (isCubic(previous)) {
                        rx = 2 * x - ctrlX;
                        ry = 2 * y - ctrlY;
                    }
                    path.cubicTo(rx, ry, val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = val[k];
                    ctrlY = val[k + 1];
                    x = val[k + 2];
                    y = val[k + 3];
                    break;
                }
                case 'q':
                    path.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = x + val[k];
                    ctrlY = y + val[k + 1];
                    x += val[k + 2];
                    y += val[k + 3];
                    break;
                case 'Q':
                    path.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = val[k];
                    ctrlY = val[k + 1];
                    x = val[k + 2];
                    y = val[k + 3];
                    break;
                case 't': {
                    float rx = 0, ry = 0;
                    if (isQuad(previous)) {
                        rx = x - ctrlX;
                        ry = y - ctrlY;
                    }
                    path.rQuadTo(rx, ry, val[k], val[k + 1]);
                    // Stores the control point actually used, in absolute form, so a chain of t
                    // commands keeps reflecting.
                    ctrlX = x + rx;
                    ctrlY = y + ry;
                    x += val[k];
                    y += val[k + 1];
                    break;
                }
                case 'T': {
                    float rx = x, ry = y;
                    if (isQuad(previous)) {
                        rx = 2 * x - ctrlX;
                        ry = 2 * y - ctrlY;
                    }
                    path.quadTo(rx, ry, val[k], val[k + 1]);
                    ctrlX = rx;
                    ctrlY = ry;
                    x = val[k];
                    y = val[k + 1];
                    break;
                }
                case 'a':
                    // Arc groups hold rx, ry, the x-axis rotation in degrees, the large-arc flag,
                    // the sweep flag and then the end point. The end point is made absolute before
                    // drawing.
                    drawArc(path, x, y, val[k + 5] + x, val[k + 6] + y, val[k], val[k + 1], val[k + 2], val[k + 3] != 0, val[k + 4] != 0);
                    x += val[k + 5];
                    y += val[k + 6];
                    // An arc leaves no control point to reflect, so it is set to the end point.
                    ctrlX = x;
                    ctrlY = y;
                    break;
                case 'A':
                    drawArc(path, x, y, val[k + 5], val[k + 6], val[k], val[k + 1], val[k + 2], val[k + 3] != 0, val[k + 4] != 0);
                    x = val[k + 5];
                    y = val[k + 6];
                    ctrlX = x;
                    ctrlY = y;
                    break;
                default:
                    break;
            }
            // Updated for each group, so the second and later groups of an s or t reflect the
            // curve drawn just before them.
            previous = cmd;
        }
        current[0] = x;
        current[1] = y;
        current[2] = ctrlX;
        current[3] = ctrlY;
        current[4] = startX;
        current[5] = startY;
    }

    private static boolean isCubic(char c) {
        return c == 'c' || c == 'C' || c == 's' || c == 'S';
    }

    private static boolean isQuad(char c) {
        return c == 'q' || c == 'Q' || c == 't' || c == 'T';
    }

    // Endpoint arc (SVG) to centre form, then cubic segments of at most a quarter turn each.
    private static void drawArc(Path p, float x0, float y0, float x1, float y1, float a, float b,
                                float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
        // Rotating both end points by -theta and dividing by the radii maps the ellipse onto a
        // unit circle.
        double thetaD = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaD);
        double sinTheta = Math.sin(thetaD);
        double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
        double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
        double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
        double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2;
        double ym = (y0p + y1p) / 2;
        double dsq = dx * dx + dy * dy;
        if (dsq == 0.0) {
            return;
        }
        // disc is the squared distance from the chord midpoint to the centre, divided by the
        // squared chord length. It is negative when the end points are more than 2 apart, which is
        // wider than the unit circle's diameter.
        double disc = 1.0 / dsq - 1.0 / 4.0;
        if (disc < 0.0) {
            // Radii too small to span the end points are scaled up by just over half the
            // unit-space distance, and the arc is retried. For dsq 9 the distance is 3, adjust is
            // about 1.500008, and the new distance is about 1.99999, which leaves disc slightly
            // positive.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999);
            drawArc(p, x0, y0, x1, y1, a * adjust, b * adjust, theta, isMoreThanHalf, isPositiveArc);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx;
        double cy;
        // The centre lies on the chord's perpendicular through its midpoint, on the side that the
        // two flags select together.
        if (isMoreThanHalf == isPositiveArc) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }
        double eta0 = Math.atan2(y0p - cy, x0p - cx);
        double eta1 = Math.atan2(y1p - cy, x1p - cx);
        double sweep = eta1 - eta0;
        // Adds or removes a full turn so the sign of the sweep matches the sweep flag; the
        // large-arc choice was already made when the centre was picked.
        if (isPositiveArc != (sweep >= 0)) {
            sweep += sweep > 0 ? -2 * Math.PI : 2 * Math.PI;
        }
        cx *= a;
        cy *= b;
        double tcx = cx;
        cx = cx * cosTheta - cy * sinTheta;
        cy = tcx * sinTheta + cy * cosTheta;

        // Splits the sweep into pieces of at most pi/4 each; for example, a sweep of pi gives 4
        // segments.
        int segments = (int) Math.ceil(Math.abs(sweep * 4 / Math.PI));
        double eta = eta0;
        double anglePerSegment = sweep / segments;
        // The first segment starts at the exact start point; ep1 is the ellipse's tangent there,
        // its derivative by eta.
        double e1x = x0;
        double e1y = y0;
        double ep1x = -a * cosTheta * Math.sin(eta) - b * sinTheta * Math.cos(eta);
        double ep1y = -a * sinTheta * Math.sin(eta) + b * cosTheta * Math.cos(eta);
        for (int i = 0; i < segments; i++) {
            double eta2 = eta + anglePerSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double e2x = cx + (a * cosTheta * cosEta2) - (b * sinTheta * sinEta2);
            double e2y = cy + (a * sinTheta * cosEta2) + (b * cosTheta * sinEta2);
            double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
            double ep2y = -a * sinTheta * sinEta2 + b * cosTheta * cosEta2;
            // alpha scales the tangents into control-point offsets for a cubic that approximates
            // the ellipse between eta and eta2.
            double tanDiff2 = Math.tan((eta2 - eta) / 2);
            double alpha = Math.sin(eta2 - eta) * (Math.sqrt(4 + (3 * tanDiff2 * tanDiff2)) - 1) / 3;
            p.cubicTo((float) (e1x + alpha * ep1x), (float) (e1y + alpha * ep1y),
                    (float) (e2x - alpha * ep2x), (float) (e2y - alpha * ep2y), (float) e2x, (float) e2y);
            eta = eta2;
            e1x = e2x;
            e1y = e2y;
            ep1x = ep2x;
            ep1y = ep2y;
        }
    }
}
