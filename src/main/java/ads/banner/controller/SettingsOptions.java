package ads.banner.controller;

import com.google.android.gms.internal.ads.nh1;

import java.util.ArrayList;

import app.content.BaseItem;

import p.TypeCodes;

import util.nativestrings.NativeStrings;

/**
 * Item kind 1, the custom one: its label is the level the user picks from a list (the picked
 * position's name), and its size is that level.
 */
public final class SettingsOptions extends BaseItem {
    public static final int TYPE_ID = TypeCodes.codeFor(1);
    /** The kind of item whose level is picked by hand. */
    public static final int CUSTOM = TYPE_ID;

    public SettingsOptions() {
        super(TYPE_ID);
        choices = new int[] {};
    }

    /** The name of the level at a position of the list. */
    public static String nameAt(int position) {
        return String.valueOf(position);
    }

    @Override
    public final String getNameAt(int position) {
        return nameAt(position);
    }

    @Override
    public final String buildLabel() {
        return label != null ? label : nameAt(0);
    }

    @Override
    public final int computeSize() {
        try {
            return Integer.parseInt(label);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final String getHint() {
        return nh1.x(1).toLowerCase();
    }

    @Override
    public final String[] getValues() {
        ArrayList<String> values = new ArrayList<>();
        values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        values.add(NativeStrings.getInstance().decodeString(""));
        values.add(NativeStrings.getInstance().decodeInts(new int[]{}));
        values.add(String.valueOf(computeSize()));
        if (this.startRow != -1) {
            values.add(NativeStrings.getInstance().decodeString(""));
            values.add(String.valueOf(this.choices[this.startRow]));
        }
        if (this.endRow != -1) {
            values.add(NativeStrings.getInstance().decodeInts(new int[]{}));
            values.add(String.valueOf(this.endRow));
        }
        values.add(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        return values.toArray(new String[0]);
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
        return 2131886394;
    }
}
