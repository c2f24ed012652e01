/*
 * Holds an icon's kind, its coordinate array, and either a label string or a label resource id;
 * the string-label constructor fixes the resource id to one constant.
 */
package app.media3;

public final class IconSpec {
    public final int labelRes;
    public float[] coords;
    public final int kind;
    public String label;

    public IconSpec(int kind, String label, float[] coords) {
        this.kind = kind;
        this.label = label;
        this.coords = coords;
        this.labelRes = 2131886191;
    }

    public IconSpec(float[] coords, int kind, int labelRes) {
        this.label = null;
        this.kind = kind;
        this.labelRes = labelRes;
        this.coords = coords;
    }
}
