/*
 * Describes a setting item of type TYPE_ID with fixed count, width, height and size values.
 * getValues builds a string list from NativeStrings decoders. Numeric entries are added from the
 * inherited fields pivot, limit, startRow and endRow when they are not -1.
 */
package ads.banner.controller;

import app.content.BaseItem;
import p.TypeCodes;

import java.util.ArrayList;

import util.nativestrings.NativeStrings;

public final class HueSettingItem extends BaseItem {
    public static final int TYPE_ID = TypeCodes.codeFor(2);
    public static final String KEY =
            NativeStrings.getInstance().decodeString("");

    public HueSettingItem() {
        super(
                TYPE_ID
        );
        // The item starts with an empty choices array.
        choices = new int [] {
        };
    }

    @Override
    public final String getNameAt(int position) {
        // The name is the position offset by 45, so position 0 gives "45". The same 45 is returned
        // by getWidth.
        return String.valueOf(position + 45);
    }

    @Override
    public final String buildLabel() {
        return KEY;
    }

    @Override
    public final String getHint() {
        return NativeStrings.getInstance().decodeBytes(new byte[]{
        }
        );
    }


    @Override
    public final String[] getValues() {
        ArrayList<String> result =
                new ArrayList<String>();
        result.add(NativeStrings.getInstance().decodeBytes(new byte[]{
                }
                ));
        result.add(NativeStrings.getInstance().decodeInts(new int[]{
                }
                ));
        result.add(NativeStrings.getInstance().decodeInts(new int[]{
        }
        ));
        result.add(NativeStrings.getInstance().decodeString(""
        ));
        result.add(NativeStrings.getInstance().decodeInts(new int[]{
        }
        ));
        result.add(NativeStrings.getInstance().decodeString(""
        ));
        result.add(NativeStrings.getInstance().decodeInts(new int[]{
        }
        ));
        // pivot is checked first, so when it is set the limit branch is skipped even if limit is
        // also set. In the pivot branch, order[pivot] is joined with a decoded suffix into one
        // entry.
        if (this.pivot != -1) {
            result.add(NativeStrings.getInstance().decodeString(""
                    ));
            result.add(this.order[this.pivot] +
                    NativeStrings.getInstance().decodeInts(new int[]{
                    }
                    ));
        } else if (this.limit != -1) {
            result.add(NativeStrings.getInstance().decodeBytes(new byte[] { }
            ));
            // The limit is stored inverted from 9; for example, limit 3 adds "6".
            result.add(
                    String.valueOf(
                            9 - this.limit
                    )
            );
        }
        if (this.startRow != -1) {
            result.add(NativeStrings.getInstance().decodeInts(new int[]{
                }
            ));
            // startRow is mapped through choices before it is added, whereas endRow below is added
            // as the raw number.
            result.add(
                    String.valueOf(
                            this.choices[this.startRow]
                    )
            );
        }
        if (this.endRow != -1) {
            result.add(NativeStrings.getInstance().decodeString(
                      ""
                  )
                    );
            result.add(String.valueOf(this.endRow));
        }
        // The list always ends with this decoded entry, whatever fields were set.
        result.add(NativeStrings.getInstance().decodeBytes(
                new byte[] {
                }
        )
        );
        return result.toArray(new String[0]);
    }


    @Override
    public final int getCount() {
        return 320;
    }

    @Override
    public final int getWidth() {
        return 45;
    }

    @Override
    public final int getHeight() {
        return 2131886169;
    }

    @Override
    public final int computeSize() {
        return 256;
    }
}
