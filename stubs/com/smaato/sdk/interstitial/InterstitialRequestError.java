// Stand-in for the Smaato SDK (com.smaato.android.sdk): InterstitialRequestError.
package com.smaato.sdk.interstitial;

/** Why an interstitial did not load. */
public class InterstitialRequestError {
    public final String adSpaceId;
    public final String message;

    public InterstitialRequestError(String adSpaceId, String message) {
        this.adSpaceId = adSpaceId;
        this.message = message;
    }
}
