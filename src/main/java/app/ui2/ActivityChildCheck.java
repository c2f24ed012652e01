/*
 * Supplier that returns false for an activity that is not a child. For a child activity, it
 * returns the result of applying a MainDispatcherBase to the parent, built with code 29 in mode 0
 * and code 0 otherwise.
 */
package app.ui2;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.Supplier;

import app.dispatch.MainDispatcherBase;


public final class ActivityChildCheck implements Supplier {
    @Override
    public final Object get() {
        Object obj = this.activity;
        switch (i) {
            case 0:
                MainDispatcherBase writer = new MainDispatcherBase(29);
                boolean flag = false;
                if (((Activity) obj).isChild()) {
                    Activity ac = (Activity) obj;
                    // apply must return a Boolean, or the cast throws ClassCastException; the
                    // result is boxed again on return.
                    flag = ((Boolean) writer.apply(ac.getParent())).booleanValue();

                }
                return flag;
            default:
                MainDispatcherBase dispatcherBase = new MainDispatcherBase(0);
                flag = false;
                if (((Activity) obj).isChild()) {
                    Activity ac = (Activity) obj;
                    flag = ((Boolean) dispatcherBase.apply(ac.getParent())).booleanValue();

                }
                return flag;
        }
    }

    public ActivityChildCheck(Activity obj, int i) {
        this.i = i;
        this.activity = obj;
    }
    public final int i;
    public final Activity activity;
}
