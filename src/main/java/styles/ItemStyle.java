/*
 * Reads a style resource's background and text colour attributes into a fixed pair of
 * ColorStateLists through create, which recycles the TypedArray before it returns.
 */
package styles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/** The look of one calendar cell, read from a style: its text and background colours. */
public final class ItemStyle {
    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;

    public ItemStyle(ColorStateList textColor, ColorStateList backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public static ItemStyle create(Context context, int styleResId) {
        // Style id 0 names no resource, so it is rejected.
        if (styleResId == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray style = context.obtainStyledAttributes(styleResId,
                new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
        // The indices follow the attribute array above: 1 is textColor and 0 is colorBackground.
        ItemStyle result = new ItemStyle(style.getColorStateList(1), style.getColorStateList(0));
        style.recycle();
        return result;
    }
}
