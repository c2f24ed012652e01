/*
 * Listens to MAX ad view events for the medium rectangle of one slot. It uses the controller's
 * mrecStarted, mrecFinished and mrecDestroyed flags in the same way BannerLoadTask does. Only the
 * load and failure callbacks act. A load is logged, reported with code 1 and then attached. A
 * failure stops auto refresh, removes this listener and reports code 2 with the error and the ad
 * unit id.
 */
package ads.banner.controller;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import util.nativestrings.StringDecoder;

import ads.BannerType;

import app.content.AppUtils;

public final class MediumRectangleListener implements MaxAdViewAdListener {
    public final AppLovinAdManager controller;
    public final int slot;

    public MediumRectangleListener(AppLovinAdManager appLovinAdManager, int i) {
        this.controller = appLovinAdManager;
        this.slot = i;
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        AppLovinAdManager appLovinAdManager = this.controller;
        // A late result is dropped once BannerLoadTask has set mrecStarted.
        if (!appLovinAdManager.mrecStarted) {
            appLovinAdManager.mrecFinished = true;
            AppUtils.logLong(appLovinAdManager.tag, StringDecoder.getInstance().decodeString(StringDecoder.getInstance().decodeInts(new int[0])));
            if (!appLovinAdManager.mrecDestroyed) {
                appLovinAdManager.adContainer.handleAdError(1, this.slot, BannerType.MEDIUM_RECTANGLE, appLovinAdManager, null);
                // The success is reported before attaching. If attachBanner returns false, state
                // 42 is logged as well.
                if (!appLovinAdManager.adContainer.attachBanner(appLovinAdManager.mrecAd)) {
                    appLovinAdManager.logBannerState(BannerType.MEDIUM_RECTANGLE, 42, this.slot);
                }
            }
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        AppLovinAdManager appLovinAdManager = this.controller;
        // Auto refresh stops whether or not the failure is late.
        appLovinAdManager.mrecAd.stopAutoRefresh();
        if (!appLovinAdManager.mrecStarted) {
            appLovinAdManager.mrecFinished = true;
            if (!appLovinAdManager.mrecDestroyed) {
                // Removing the listener means the ad view sends no further callbacks here.
                appLovinAdManager.mrecAd.setListener(null);
                appLovinAdManager = this.controller;
                appLovinAdManager.adContainer.handleAdError(2, this.slot, BannerType.MEDIUM_RECTANGLE, appLovinAdManager, maxError + StringDecoder.getInstance().decodeString(StringDecoder.getInstance().decodeBytes(new byte[0])) + str);
            }
        }
    }
}
