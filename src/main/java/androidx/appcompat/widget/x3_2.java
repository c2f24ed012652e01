package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import app.compat.ContextHolder;

/**
 * The shrunk tint-aware typed array the app keeps in this library package: a TypedArray read
 * through the context it was obtained from. l() tells whether an attribute has a value, i() gives
 * its resource id, b() its colour state list (a colour resource first, then the inline value).
 */
public final class x3_2 {
    public final Context context;
    public final TypedArray array;

    public x3_2(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public final boolean l(int index) {
        return array.hasValue(index);
    }

    public final int i(int index, int defaultValue) {
        return array.getResourceId(index, defaultValue);
    }

    public final ColorStateList b(int index) {
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = ContextHolder.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }
}
