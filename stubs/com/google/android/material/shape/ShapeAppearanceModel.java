// Stand-in for Material Components (com.google.android.material:material): ShapeAppearanceModel.
package com.google.android.material.shape;

/** The shape of a view's outline: one corner radius for all corners. */
public class ShapeAppearanceModel {
    public final float cornerSize;

    public ShapeAppearanceModel() {
        this(0f);
    }

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
