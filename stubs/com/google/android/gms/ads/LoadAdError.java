// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): LoadAdError.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
