/*
 * Gives item kind 4 its fixed metrics and a flat list of values for BaseItem. getValues writes a
 * leading marker and the selected flag, then up to two marker-value pairs, then a closing marker,
 * so the list holds 3, 5 or 7 entries.
 */
package app.content;

import com.google.android.gms.internal.ads.nh1;

import java.util.ArrayList;

import util.nativestrings.NativeStrings;

import p.TypeCodes;

/**
 * Item kind 4: its values carry whether the option is selected, then the picked start and end
 * rows when there are any.
 */
public final class QueryParams extends BaseItem {
    public static final int TYPE_ID = TypeCodes.codeFor(4);

    public QueryParams() {
        super(TYPE_ID);
        choices = new int[] {};
    }

    @Override
    public final String[] getValues() {
        ArrayList<String> values = new ArrayList<>();
        values.add(NativeStrings.getInstance().decodeString(""));
        values.add(String.valueOf(selected));
        // The start pair is added only when a start row is picked, with -1 meaning none; its value
        // is the choice stored at that row.
        if (startRow != -1) {
            values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            values.add(String.valueOf(choices[startRow]));
        }
        // Unlike the start, the end pair holds the row index itself.
        if (endRow != -1) {
            values.add(NativeStrings.getInstance().decodeInts(new int[]{}));
            values.add(String.valueOf(endRow));
        }
        values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        return values.toArray(new String[0]);
    }

    @Override
    public final String buildLabel() {
        return NativeStrings.getInstance().decodeString("");
    }

    @Override
    public final int computeSize() {
        return 4;
    }

    @Override
    public final int getCount() {
        return 12;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final String getHint() {
        return nh1.x(4).toLowerCase();
    }

    @Override
    public final String getNameAt(int position) {
        // With 12 positions from getCount, the names read 0 through 11.
        return String.valueOf(position);
    }
}
