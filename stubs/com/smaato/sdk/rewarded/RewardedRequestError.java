// Stand-in for the Smaato SDK (com.smaato.android.sdk): RewardedRequestError.
package com.smaato.sdk.rewarded;

/** Why a rewarded ad did not load. */
public class RewardedRequestError {
    public final String adSpaceId;
    public final String message;

    public RewardedRequestError(String adSpaceId, String message) {
        this.adSpaceId = adSpaceId;
        this.message = message;
    }
}
