// Stand-in for Google Play services Auth (com.google.android.gms:play-services-auth-base): GoogleAuthUtil.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

/** Access tokens for a signed-in Google account. Play services are not here: nobody is signed in. */
public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) throws GoogleAuthException {
        throw new GoogleAuthException("not signed in");
    }
}
