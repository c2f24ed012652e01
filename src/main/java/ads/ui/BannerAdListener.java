/*
 * Receives the results of one AdManager banner request and reports them back through the manager's
 * adContainer. mode 0 handles the inline banner, and any other value handles the medium rectangle.
 * position is passed to every handleAdError call so the report can be matched to its slot. Success
 * paths report code 1 and failure paths report code 2.
 */
package ads.ui;

import app.cache.AdBannerBase;

import util.nativestrings.NativeStrings;

public final class BannerAdListener extends com.google.android.gms.ads.AdListener {
    public final int mode;
    public final AdManager owner;
    public final int position;

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        int mode = this.mode;
        int pos = position;
        AdBannerBase banner = owner;
        switch (mode) {
            case 0: {
                // The inline banner's container slot is cleared before the failure is reported.
                banner.clearContainer(pos);
                ads.AdManager manager = banner.adContainer;
                int position2 = position;
                ads.BannerType type = ads.BannerType.IN_APP_BANNER;
                StringBuilder builder = new StringBuilder()
                        .append(NativeStrings.getInstance()
                                .decodeInts(new int[]{}))
                        .append(error);
                manager.handleAdError(2, position2, type, banner,
                        android.support.v4.media.d_2.l(NativeStrings.getInstance(),
                                new int[]{
                                        291000375,
                                        443029042,
                                        537875530,
                                        856428585},
                                builder));
                return;
            }
            default: {
                ads.BannerType type = ads.BannerType.MEDIUM_RECTANGLE;
                // A medium-rectangle failure is logged with state 14, and the error's toString is
                // reported as the message.
                banner.logBannerState(type, 14, pos);
                banner.adContainer.handleAdError(2, position, type, banner, error.toString());
            }
        }
    }

    @Override
    public final void d() {
        int mode = this.mode;
        AdManager adManager = owner;
        switch (mode) {
            case 0:
                // The inline banner is attached with attachToContainer and a null second argument,
                // and success is reported afterwards.
                adManager.attachToContainer(adManager.bannerAd, null);
                adManager.adContainer.handleAdError(1, position, ads.BannerType.IN_APP_BANNER, adManager, null);
                return;
            default: {
                boolean attached = adManager.adContainer.attachBanner(adManager.mediumRectangleAd);
                ads.BannerType type = ads.BannerType.MEDIUM_RECTANGLE;
                // A failed attach is only logged, with state 15; success code 1 is still reported.
                if (!attached) {
                    adManager.logBannerState(type, 15, position);
                }
                adManager.adContainer.handleAdError(1, position, type, adManager, null);
            }
        }
    }

    public BannerAdListener(AdManager owner, int position, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void e() {}
}
