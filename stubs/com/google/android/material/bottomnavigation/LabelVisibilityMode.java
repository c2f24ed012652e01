// Stand-in for Material Components (com.google.android.material:material): LabelVisibilityMode.
package com.google.android.material.bottomnavigation;

/**
 * Label visibility constants with Material's values, but a class here, whereas Material declares
 * an annotation type.
 */
public final class LabelVisibilityMode {
    public static final int LABEL_VISIBILITY_AUTO = -1;
    public static final int LABEL_VISIBILITY_SELECTED = 0;
    public static final int LABEL_VISIBILITY_LABELED = 1;
    public static final int LABEL_VISIBILITY_UNLABELED = 2;

    private LabelVisibilityMode() {
    }
}
