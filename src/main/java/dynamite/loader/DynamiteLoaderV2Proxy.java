/*
 * A client-side proxy for a second loader binder interface whose two methods send the same four
 * arguments in the same order: a wrapped object as a binder, a string, an int and a second wrapped
 * object. They differ only in the code passed to C, 2 or 3, and both decode the reply with
 * CodeMapper.fromParcel.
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

public final class DynamiteLoaderV2Proxy extends wa_2 {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 4);
    }

    public final LoaderHandle loadModuleV2(WrappedObject wrappedObject, String str, int i, WrappedObject wrappedObject2) throws RemoteException {
        Parcel parcel = D();
        ParcelWriter.writeBinder(parcel, wrappedObject);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeBinder(parcel, wrappedObject2);
        return CodeMapper.fromParcel(C(parcel, 2));
    }

    public final LoaderHandle loadModuleV2Fallback(WrappedObject wrappedObject, String str, int i, WrappedObject wrappedObject2) throws RemoteException {
        Parcel parcel = D();
        ParcelWriter.writeBinder(parcel, wrappedObject);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeBinder(parcel, wrappedObject2);
        return CodeMapper.fromParcel(C(parcel, 3));
    }
}
