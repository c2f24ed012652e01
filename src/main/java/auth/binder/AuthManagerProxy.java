/*
 * Wraps a remote IBinder as a client of the auth manager service, named by its interface
 * descriptor.
 */
package auth.binder;

import android.os.IBinder;

import com.google.android.gms.internal.ads.wa_2;

public final class AuthManagerProxy extends wa_2 implements LogWriter {
    public AuthManagerProxy(IBinder iBinder){
        super(iBinder, "com.google.android.auth.IAuthManagerService", 2);
    }
}
