/*
 * A client-side proxy for the remote binder interface named by the descriptor passed to the
 * superclass. Each method fills the parcel returned by D() with its arguments in a fixed order. It
 * then hands the parcel to C with a per-method code (4, 2, 7 or 8) and turns the reply into a
 * LoaderHandle through CodeMapper.fromParcel.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.wa_2;

import app.media3.CodeMapper;

import parcel.ParcelWriter;

import wrapper.LoaderHandle;
import wrapper.WrappedObject;

public final class DynamiteLoaderProxy extends wa_2 {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 4);
    }

    public final LoaderHandle getLoaderFromFlags(WrappedObject wrappedObject, String str, int i) throws RemoteException {
        Parcel parcel = D();
        ParcelWriter.writeBinder(parcel, wrappedObject);
        parcel.writeString(str);
        // Parcel values are read back in the order they were written, so the binder, the string
        // and the int must keep this sequence for each call.
        parcel.writeInt(i);
        return CodeMapper.fromParcel(C(parcel, 4));
    }

    public final LoaderHandle loadModuleByVersion(WrappedObject wrappedObject, String str, int i) throws RemoteException {
        Parcel parcel = D();
        ParcelWriter.writeBinder(parcel, wrappedObject);
        parcel.writeString(str);
        parcel.writeInt(i);
        return CodeMapper.fromParcel(C(parcel, 2));
    }

    public final LoaderHandle createLoaderWithTimeout(WrappedObject wrappedObject, String str, boolean z, long j) throws RemoteException {
        Parcel parcel = D();
        ParcelWriter.writeBinder(parcel, wrappedObject);
        parcel.writeString(str);
        // The boolean goes over as an int, 1 for true and 0 for false, and the long timeout comes
        // after it.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeLong(j);
        return CodeMapper.fromParcel(C(parcel, 7));
    }

    public final LoaderHandle loadModuleWithFallback(WrappedObject wrappedObject, String str, int i, WrappedObject wrappedObject2) throws RemoteException {
        Parcel parcel = D();
        ParcelWriter.writeBinder(parcel, wrappedObject);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeBinder(parcel, wrappedObject2);
        return CodeMapper.fromParcel(C(parcel, 8));
    }
}
