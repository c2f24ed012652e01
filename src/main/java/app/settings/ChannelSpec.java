/*
 * Describes one BaseItem kind registered under the type code TypeCodes.codeFor(3). It reports
 * fixed width, count, height and size values, no label, and a hint from nh1.x(3) in lower case.
 * getValues turns the pivot, startRow and endRow fields into a string array of decoded constants
 * and values, and getNameAt numbers positions from 24.
 */
package app.settings;

import p.TypeCodes;

import com.google.android.gms.internal.ads.nh1;

import app.content.BaseItem;

import java.util.ArrayList;

import util.nativestrings.NativeStrings;

public final class ChannelSpec extends BaseItem {
    public static final int TYPE_ID = TypeCodes.codeFor(3);

    public ChannelSpec() {
        super(TYPE_ID);
        // Both arrays start empty; getValues indexes order with pivot and choices with startRow,
        // so those fields must stay -1 or lie within the arrays.
        this.order = new int[0];
        this.choices = new int[0];
    }

    @Override
    public int getWidth() {
        return 24;
    }

    @Override
    public int getCount() {
        return 576;
    }

    @Override
    public int getHeight() {
        return 2131886169;
    }

    @Override
    public int computeSize() {
        return 180;
    }

    @Override
    public String buildLabel() {
        return null;
    }

    @Override
    public String getHint() {
        return nh1.x(3).toLowerCase();
    }

    @Override
    public String[] getValues() {
        // Fixed entries come first, then any optional pairs, and one decoded entry always closes
        // the array, so the position of each entry is stable for a given set of fields.
        ArrayList values = new ArrayList();
        values.add(NativeStrings.getInstance().decodeString(""));
        values.add(NativeStrings.getInstance().decodeString(""));
        values.add(NativeStrings.getInstance().decodeString(""));
        values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        values.add(NativeStrings.getInstance().decodeInts(new int[]{}));
        values.add(NativeStrings.getInstance().decodeString(""));
        // A value of -1 means the field is unset and its pair is left out; otherwise a decoded key
        // is followed by the value, so for example endRow 5 adds the string "5".
        int pivot = this.pivot;
        if (pivot != -1) {
            values.add(NativeStrings.getInstance().decodeInts(new int[]{}));
            values.add(this.order[pivot] + NativeStrings.getInstance().decodeInts(new int[]{}));
        }
        int startRow = this.startRow;
        if (startRow != -1) {
            values.add(NativeStrings.getInstance().decodeString(""));
            values.add(String.valueOf(this.choices[startRow]));
        }
        int endRow = this.endRow;
        if (endRow != -1) {
            values.add(NativeStrings.getInstance().decodeInts(new int[]{}));
            values.add(String.valueOf(endRow));
        }
        values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        return (String[]) values.toArray(new String[0]);
    }

    @Override
    public String getNameAt(int i) {
        // Index 0 yields "24" and index 3 yields "27".
        return String.valueOf(i + 24);
    }
}
