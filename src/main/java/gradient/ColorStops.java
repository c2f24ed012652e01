/*
 * Holds a gradient's colours and their offsets as parallel arrays, where index i of each array
 * describes the same stop; the two- and three-colour constructors spread the stops evenly from 0
 * to 1.
 */
package gradient;

import java.util.List;

/** The colours of a gradient and where each one sits (0 to 1) along it. */
public final class ColorStops {
    public final int[] colorArray;
    public final float[] offsetArray;

    /**
     * Copies the stops pairwise by index; offsets needs at least as many entries as colors, or
     * offsets.get throws, and any extra offsets are dropped.
     */
    public ColorStops(List<Integer> colors, List<Float> offsets) {
        int size = colors.size();
        this.colorArray = new int[size];
        this.offsetArray = new float[size];
        for (int i = 0; i < size; i++) {
            this.colorArray[i] = colors.get(i);
            this.offsetArray[i] = offsets.get(i);
        }
    }

    public ColorStops(int startColor, int endColor) {
        this.colorArray = new int[]{startColor, endColor};
        this.offsetArray = new float[]{0.0f, 1.0f};
    }

    /**
     * The centre colour sits at 0.5, so red, white, blue gives offsets 0, 0.5, 1.
     */
    public ColorStops(int startColor, int centerColor, int endColor) {
        this.colorArray = new int[]{startColor, centerColor, endColor};
        this.offsetArray = new float[]{0.0f, 0.5f, 1.0f};
    }
}
