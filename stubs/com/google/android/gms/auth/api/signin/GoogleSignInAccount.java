// Stand-in for Google Play services Auth (com.google.android.gms:play-services-auth): GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in Google account: id, email (d), display name (n), given name (v), family name (t).
 * The stand-in never signs anyone in, so it never makes one itself.
 */
public class GoogleSignInAccount implements Parcelable {
    public final String id;
    public final String d;
    public final String n;
    public final String v;
    public final String t;

    public GoogleSignInAccount(String id, String email, String displayName, String givenName, String familyName) {
        this.id = id;
        this.d = email;
        this.n = displayName;
        this.v = givenName;
        this.t = familyName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return d;
    }

    public String getDisplayName() {
        return n;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(d);
        dest.writeString(n);
        dest.writeString(v);
        dest.writeString(t);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
