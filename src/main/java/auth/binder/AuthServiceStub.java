/*
 * Abstract service-side Binder that also serves as its own IInterface, with a constant set to
 * zero.
 */
package auth.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class AuthServiceStub extends Binder implements LogWriter, IInterface {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }
}
