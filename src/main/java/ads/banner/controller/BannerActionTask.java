/*
 * Runs a single load call on AppLovinAdManager, chosen by an action code and given the stored
 * argument. Codes 0, 1 and 2 select banner, MREC and interstitial loads.
 */
package ads.banner.controller;

import ads.BannerType;

public final class BannerActionTask implements Runnable {
    public final int action;
    public final int argument;
    public final AppLovinAdManager controller;

    public BannerActionTask(AppLovinAdManager appLovinAdManager, int argument, int action) {
        this.action = action;
        this.controller = appLovinAdManager;
        this.argument = argument;
    }

    @Override
    public final void run() {
        AppLovinAdManager appLovinAdManager = this.controller;
        int i = this.argument;
        switch (this.action) {
            case 0:
                appLovinAdManager.loadBanner(i);
                return;
            case 1:
                appLovinAdManager.loadMrec(i);
                return;
            case 2:
                appLovinAdManager.loadInterstitial(i, BannerType.INTERSTITAL_BANNER);
                return;
            // Every other code, including negative ones, loads the back-press interstitial.
            default:
                appLovinAdManager.loadInterstitial(i, BannerType.BACK_PRESS_INTERSTITAL);
                return;
        }
    }
}
