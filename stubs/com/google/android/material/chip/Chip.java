// Stand-in for Material Components (com.google.android.material:material): Chip.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/** A compact checkable label drawn over a ChipDrawable. */
public class Chip extends CheckBox {
    private ChipDrawable chipDrawable;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        // Clicks toggle checked as on any CheckBox; Material's default chip style is not
        // checkable.
        super(context, attrs);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void setChipDrawable(ChipDrawable drawable) {
        chipDrawable = drawable;
        setBackground(drawable);
    }

    public ChipDrawable getChipDrawable() {
        return chipDrawable;
    }
}
