package androidx.appcompat.widget;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

/**
 * The Drive client's credential: the signed-in Google account (n, its name d) and the OAuth2
 * scope string; each request asks Play services for the account's access token.
 */
public final class k4_2 {
    public final Context context;
    public final String scope;
    public Account n;
    public String d;

    public k4_2(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public final String getToken() throws IOException {
        try {
            return GoogleAuthUtil.getToken(this.context, this.n, this.scope);
        } catch (GoogleAuthException e) {
            throw new IOException(e);
        }
    }
}
