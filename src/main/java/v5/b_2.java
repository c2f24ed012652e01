package v5;

import android.os.Binder;
import android.os.IBinder;

import wrapper.LoaderHandle;

/** Wraps a local object so it can cross a binder as a LoaderHandle; T0 gets it back. */
public final class b_2 extends Binder implements LoaderHandle {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
        attachInterface(this, ObjectWrapper.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The object inside handle; a handle from another process holds none. */
    public static Object T0(LoaderHandle handle) {
        if (handle instanceof b_2) {
            return ((b_2) handle).a;
        }
        IBinder binder = handle.asBinder();
        if (binder instanceof b_2) {
            return ((b_2) binder).a;
        }
        throw new IllegalArgumentException("The handle does not wrap a local object");
    }
}
