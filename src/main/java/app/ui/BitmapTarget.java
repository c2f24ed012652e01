/*
 * Groups a bitmap, its canvas and a scale factor as public fields.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapTarget {
    public float scale;
    public Bitmap bitmap;
    public Canvas canvas;
}
