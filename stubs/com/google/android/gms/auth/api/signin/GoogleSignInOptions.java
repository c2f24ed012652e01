// Stand-in for Google Play services Auth (com.google.android.gms:play-services-auth): GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What a sign-in asks for: scopes (b), account (c), id token (d), server auth code (n, o, p), domain (q). */
public class GoogleSignInOptions implements api.ApiOptions {
    /** The profile scope. */
    public static final Scope w = new Scope("profile");
    /** The email scope. */
    public static final Scope x = new Scope("email");
    /** The openid scope. */
    public static final Scope y = new Scope("openid");
    /** Games lite scope. */
    public static final Scope B = new Scope("https://www.googleapis.com/auth/games_lite");
    /** Games scope. */
    public static final Scope C = new Scope("https://www.googleapis.com/auth/games");
    /** The default options: the user's id and basic profile. */
    public static final GoogleSignInOptions v;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(y);
        scopes.add(w);
        v = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null, new HashMap<>(), null);
    }

    public final int a;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean n;
    public final boolean o;
    public final String p;
    public final String q;
    public final ArrayList<Object> r;
    public final String s;

    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId) {
        this.a = versionCode;
        this.b = scopes;
        this.c = account;
        this.d = idTokenRequested;
        this.n = serverAuthCodeRequested;
        this.o = forceCodeForRefreshToken;
        this.p = serverClientId;
        this.q = hostedDomain;
        this.r = extensions == null ? new ArrayList<>() : new ArrayList<>(extensions.values());
        this.s = logSessionId;
    }

    /** The extensions list keyed by position, as the constructor takes them. */
    public static HashMap<Integer, Object> f(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }
}
