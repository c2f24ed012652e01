// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): InterstitialAdLoadCallback, under the name the app imports.
package interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told when an interstitial has loaded or could not load. */
public abstract class InterstitialLoadCallback {
    public void onAdLoaded(Object interstitial) {
    }

    public void onAdLoadFailed(LoadAdError error) {
    }
}
