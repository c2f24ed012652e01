package v5;

import android.os.IBinder;
import android.os.IInterface;

import wrapper.LoaderHandle;

/** The caller's side of a loader handle that lives in another process. */
public final class ObjectWrapper implements LoaderHandle {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final IBinder remote;

    public ObjectWrapper(IBinder remote) {
        this.remote = remote;
    }

    /** The local handle when the binder is in this process, otherwise a proxy; null for null. */
    public static LoaderHandle fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof LoaderHandle) {
            return (LoaderHandle) local;
        }
        return new ObjectWrapper(binder);
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
