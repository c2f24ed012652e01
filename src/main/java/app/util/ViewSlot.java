/*
 * Declares two abstract hooks: a readiness check and a view lookup by resource id.
 */
package app.util;

import android.view.View;

public abstract class ViewSlot {
    public abstract boolean isReady();

    public abstract View findViewById(int resId);
}
