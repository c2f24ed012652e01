/*
 * Wraps a remote IBinder as a client of the internal auth API service, named by its interface
 * descriptor.
 */
package auth.binder;

import android.os.IBinder;

import com.google.android.gms.internal.ads.wa_2;

public final class AuthServiceProxy extends wa_2 {
    public AuthServiceProxy(IBinder iBinder){
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService", 2);
    }
}
