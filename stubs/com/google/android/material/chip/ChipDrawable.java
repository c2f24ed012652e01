// Stand-in for Material Components (com.google.android.material:material): ChipDrawable.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/** The rounded background of a Chip, styled from a theme style. */
public class ChipDrawable extends GradientDrawable {
    public ChipDrawable() {
        setShape(RECTANGLE);
        setCornerRadius(16f);
        setColor(Color.LTGRAY);
    }

    /** A chip background coloured from the style's background colour when it gives one. */
    public static ChipDrawable createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ChipDrawable drawable = new ChipDrawable();
        float density = context.getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(16f * density);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.colorBackground}, defStyleAttr, defStyleRes);
        try {
            if (a.hasValue(0)) {
                drawable.setColor(a.getColor(0, Color.LTGRAY));
            }
        } finally {
            a.recycle();
        }
        return drawable;
    }
}
