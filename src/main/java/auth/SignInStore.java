package auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** The account that is signed in to Google on this device, null while none is. */
public final class SignInStore {
    public static SignInStore instance;

    public GoogleSignInAccount signedInAccount;

    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore();
        }
        return instance;
    }

    public final synchronized void clear() {
        this.signedInAccount = null;
    }
}
