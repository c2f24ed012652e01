/*
 * Maps an animation fraction onto a table of evenly spaced samples. The input picks a segment
 * between two neighbouring values, and nh1.a receives both values and the position inside that
 * segment.
 */
package ui.interpolator;

import android.view.animation.Interpolator;

import com.google.android.gms.internal.ads.nh1;

public abstract class LookupInterpolator implements Interpolator {

    public final float step;
    public final float[] values;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values; with five values, step is 0.25 and the samples sit at inputs
        // 0, 0.25, 0.5, 0.75 and 1.
        step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        // Inputs at or beyond either end return exactly 0 or 1, whatever the table's end values
        // are.
        if (input >= 1.0F) return 1.0F;
        if (input <= 0.0F) return 0.0F;

        // With five values, input 0.6 gives idx (int)(4 × 0.6) = 2 and a segment position of (0.6
        // − 0.5) / 0.25 = 0.4; the min keeps idx + 1 inside the array.
        int idx = Math.min((int) ((values.length - 1) * input), values.length - 2);
        return nh1.a(values[idx + 1], values[idx], (input - (idx * step)) / step, values[idx]);
    }
}
