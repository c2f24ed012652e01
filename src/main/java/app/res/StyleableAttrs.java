package app.res;

/**
 * Attribute sets read with obtainStyledAttributes, each sorted by attribute id.
 */
public final class StyleableAttrs {
    /** A color state list item: color, alpha, lStar, and the app's own alpha (2130968661). */
    public static final int[] colorStateListItem = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130968661};

    private StyleableAttrs() {
    }
}
