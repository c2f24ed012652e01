/*
 * Reports a failure for a medium rectangle or in-app banner load if it runs before that ad's
 * listener has finished. It sends code 2 with fullId to adContainer and logs a state code. It then
 * sets the matching started flag. The MediumRectangleListener and InAppBannerListener check that
 * flag and ignore any load or failure that arrives afterwards, so only one outcome is reported per
 * load.
 */
package ads.banner.controller;

import ads.AdManager;
import ads.BannerType;

public final class BannerLoadTask implements Runnable {
    public final int action;
    public final AppLovinAdManager controller;
    public final int slot;

    public BannerLoadTask(AppLovinAdManager appLovinAdManager, int i, int i2) {
        this.action = i2;
        this.controller = appLovinAdManager;
        this.slot = i;
    }

    // Action 0 handles the medium rectangle, any other value the in-app banner
    @Override
    public final void run() {
        int i = this.action;
        AppLovinAdManager appLovinAdManager = this.controller;
        int i2 = this.slot;
        AdManager adManager;
        switch (i) {
            case 0:
                // mrecFinished is set by the listener once a load or failure has been handled, so
                // the task does nothing in that case.
                if (!appLovinAdManager.mrecFinished) {
                    adManager = appLovinAdManager.adContainer;
                    BannerType bannerType = BannerType.MEDIUM_RECTANGLE;
                    adManager.handleAdError(2, i2, bannerType, appLovinAdManager, appLovinAdManager.fullId);
                    appLovinAdManager.logBannerState(bannerType, 101, i2);
                    // The listeners test mrecStarted first, so a late load or failure is dropped.
                    appLovinAdManager.mrecStarted = true;
                    return;
                }
                return;
            default:
                if (!appLovinAdManager.bannerFinished) {
                    adManager = appLovinAdManager.adContainer;
                    BannerType bannerType2 = BannerType.IN_APP_BANNER;
                    adManager.handleAdError(2, i2, bannerType2, appLovinAdManager, appLovinAdManager.fullId);
                    appLovinAdManager.logBannerState(bannerType2, 112, i2);
                    // The same cutoff applies to the in-app banner through bannerStarted.
                    appLovinAdManager.bannerStarted = true;
                    return;
                }
                return;
        }
    }
}
