/*
 * Abstract base for list items that subclasses describe through hint, value, count, size and name
 * accessors. Its constructor fixes startRow, endRow, pivot and limit at -1, stores kind, and fills
 * label from buildLabel before calling computeSize.
 */
package app.content;

import util.nativestrings.NativeStrings;

public abstract class BaseItem {

    public final int kind;

    public boolean selected = false;

    public final int limit;

    public final int pivot;

    public final int endRow;
    public final int startRow;

    public int[] choices = {};

    public String label;

    public int[] order = null;

    public abstract String getHint();

    public abstract String[] getValues();
    
    public abstract int getCount();

    public abstract String buildLabel();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract int computeSize();

    public abstract String getNameAt(int j);

    public BaseItem(int kind) {

        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeString("");

        this.startRow = -1;
        this.endRow = -1;
        this.pivot = -1;
        this.limit = -1;
        this.kind = kind;
        // buildLabel and computeSize run here, before any subclass constructor body or field
        // initializer, so overrides must not rely on subclass state.
        this.label = this.buildLabel();
        this.computeSize();
    }
    
}
