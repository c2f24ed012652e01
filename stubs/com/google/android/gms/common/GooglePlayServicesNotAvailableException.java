// Stand-in for Google Play services (com.google.android.gms:play-services-basement).
package com.google.android.gms.common;

/** Google Play services is not on the device. */
public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
