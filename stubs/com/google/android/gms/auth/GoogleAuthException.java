// Stand-in for Google Play services Auth (com.google.android.gms:play-services-auth-base): GoogleAuthException.
package com.google.android.gms.auth;

/** An access token could not be had. */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
