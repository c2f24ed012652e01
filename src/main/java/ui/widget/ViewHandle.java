package ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ads.BannerType;
import app.cache.AdBannerBase;

/** The container a banner is shown in; it remembers which ad slot and banner kind fill it. */
public class ViewHandle extends RelativeLayout {
    public AdBannerBase advertiser;
    public BannerType bannerType = BannerType.UNKNOWN_TYPE;

    public ViewHandle(Context context) {
        super(context);
    }

    public ViewHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAdvertiser(AdBannerBase advertiser, BannerType bannerType) {
        this.advertiser = advertiser;
        this.bannerType = bannerType;
    }
}
