package app.options;

import android.content.Context;

/**
 * A choice among values: the values offered, the value in use and the position chosen in the
 * dialog.
 */
public final class ValueSelector {
    public final Context context;
    public final int[] values;
    public int currentValue;
    public int selectedIndex;

    public ValueSelector(Context context, int[] values, int currentValue) {
        this.context = context;
        this.values = values;
        this.currentValue = currentValue;
        int index = 0;
        while (index < values.length && values[index] != currentValue) {
            index++;
        }
        this.selectedIndex = index;
    }
}
