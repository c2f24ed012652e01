/*
 * Listens to MAX ad view events for the in-app banner of one slot. It shares state with the
 * controller through the flags bannerStarted, bannerFinished and bannerDestroyed. On load it
 * attaches the banner using the stored layout parameters and reports code 1. On failure it stops
 * auto refresh, clears the slot's container and reports code 2 with an error message. A click,
 * when the controller is clickable, logs state 40 and clears the container. The expand, collapse,
 * display and hide callbacks do nothing.
 */
package ads.banner.controller;

import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.gms.internal.ads.nh1;

import ads.AdManager;
import ads.BannerType;

import util.nativestrings.StringDecoder;

public final class InAppBannerListener implements MaxAdViewAdListener {
    public final AppLovinAdManager controller;
    public final RelativeLayout.LayoutParams layoutParams;
    public final int slot;

    public InAppBannerListener(AppLovinAdManager appLovinAdManager, int i, RelativeLayout.LayoutParams layoutParams) {
        this.controller = appLovinAdManager;
        this.slot = i;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        AppLovinAdManager appLovinAdManager = this.controller;
        // If BannerLoadTask has already set bannerStarted, this load arrives too late and is
        // ignored.
        if (!appLovinAdManager.bannerStarted) {
            // Marking the load finished stops BannerLoadTask from reporting a failure afterwards.
            appLovinAdManager.bannerFinished = true;
            if (!appLovinAdManager.bannerDestroyed) {
                appLovinAdManager.attachToContainer(appLovinAdManager.bannerAd, this.layoutParams);
                appLovinAdManager.adContainer.handleAdError(1, this.slot, BannerType.IN_APP_BANNER, appLovinAdManager, null);
            }
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AppLovinAdManager appLovinAdManager = this.controller;
        if (appLovinAdManager.clickable) {
            appLovinAdManager.logBannerState(BannerType.IN_APP_BANNER, 40, this.slot);
            // Here -1 is passed instead of the slot number.
            appLovinAdManager.clearContainer(-1);
        }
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
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        AppLovinAdManager appLovinAdManager = this.controller;
        // Auto refresh is stopped before the flag checks, so it stops even when the failure
        // arrives late.
        appLovinAdManager.bannerAd.stopAutoRefresh();
        if (!appLovinAdManager.bannerStarted) {
            appLovinAdManager.bannerFinished = true;
            if (!appLovinAdManager.bannerDestroyed) {
                appLovinAdManager.clearContainer(this.slot);
                // This re-reads the same controller field.
                appLovinAdManager = this.controller;
                AdManager adManager = appLovinAdManager.adContainer;
                int i = this.slot;
                BannerType bannerType = BannerType.IN_APP_BANNER;
                // The message combines decoded text, the MaxError, the ad unit id passed in as
                // str, and the error's waterfall.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.getInstance().decodeInts(new int[0]));
                stringBuilder.append(maxError);
                stringBuilder.append(nh1.n(StringDecoder.getInstance(), new int[]{291000375, 443029042, 538054211, 1024398632, 1112282234, 1545540130}, stringBuilder, str).decodeBytes(new byte[0]));
                stringBuilder.append(maxError.getWaterfall());
                adManager.handleAdError(2, i, bannerType, appLovinAdManager, stringBuilder.toString());
            }
        }
    }
}
