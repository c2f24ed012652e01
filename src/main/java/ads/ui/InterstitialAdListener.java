/*
 * Stores or clears AdManager.interstitialAd when an interstitial load finishes, and reports the
 * outcome to adContainer for the slot at position: code 1 on load and code 2 on failure.
 */
package ads.ui;

import interstitial.InterstitialLoadCallback;
import interstitial.LoadedInterstitial;

public final class InterstitialAdListener extends InterstitialLoadCallback {
    public final AdManager host;
    public final int position;

    @Override
    public final void onAdLoadFailed(com.google.android.gms.ads.LoadAdError error) {
        AdManager adManager = host;
        adManager.adContainer.handleAdError(2, position, ads.BannerType.INTERSTITAL_BANNER, adManager, null);
        // The failure is reported before the field is cleared, so any previously stored
        // interstitial is still present during that report.
        host.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        LoadedInterstitial interstitial = (LoadedInterstitial) loaded;
        AdManager adManager = host;
        // Stored before reporting, so isAdLoaded already returns true while the report is handled.
        adManager.interstitialAd = interstitial;
        adManager.adContainer.handleAdError(1, position, ads.BannerType.INTERSTITAL_BANNER, adManager, null);
    }

    public InterstitialAdListener(AdManager host, int position) {
        super();
        this.host = host;
        this.position = position;
    }
}
