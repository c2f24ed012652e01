package app.color;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;

import ads.BannerType;
import ads.banner.controller.AppLovinAdManager;

import util.nativestrings.StringDecoder;

/**
 * One class for two kinds of object. Made with an ad manager it listens to an AppLovin
 * interstitial of one slot and reports the load (1) or the failed load (2) to the manager's ad
 * container, as the banner listeners do. Made with a kind and a map it carries the names of an
 * animated drawable's parts and the drawable numbers they take.
 */
public final class InterstitialListener implements MaxAdListener {
    public final int kind;
    public final AppLovinAdManager manager;
    public final int slot;
    public final BannerType bannerType;
    public final HashMap map;

    public InterstitialListener(AppLovinAdManager manager, int slot, BannerType bannerType) {
        this.kind = 0;
        this.manager = manager;
        this.slot = slot;
        this.bannerType = bannerType;
        this.map = null;
    }

    public InterstitialListener(int kind, HashMap map) {
        this.kind = kind;
        this.manager = null;
        this.slot = -1;
        this.bannerType = BannerType.UNKNOWN_TYPE;
        this.map = map;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        AppLovinAdManager manager = this.manager;
        manager.adContainer.handleAdError(1, this.slot, this.bannerType, manager, null);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        AppLovinAdManager manager = this.manager;
        if (manager.interstitialAd != null) {
            manager.interstitialAd.setListener(null);
        }
        manager.adContainer.handleAdError(2, this.slot, this.bannerType, manager,
                error + StringDecoder.getInstance().decodeString(StringDecoder.getInstance().decodeBytes(new byte[0])) + adUnitId);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
