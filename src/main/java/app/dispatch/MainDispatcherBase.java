package app.dispatch;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.NullableFunction;

import app.util.CompatUtilsKt;

/**
 * A function picked by type code; 0 and 29 tell whether an activity's screen orientation is fixed
 * (ActivityChildCheck asks it about the parent of a child activity).
 */
public final class MainDispatcherBase implements NullableFunction {
    public final int type;

    public MainDispatcherBase(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            default:
                return CompatUtilsKt.isOrientationFixed((Activity) input);
        }
    }
}
