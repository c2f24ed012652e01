/*
 * Base for one ad placement. The constructor parses the placement settings, derives a log tag and
 * a debug flag, then lets the subclass set up its ad and, unless it is blocked or already ready,
 * load it while the load is timed. Subclasses supply the network-specific behaviour through the
 * abstract hooks. The final helpers manage the shared container view held in adContainer.adView.
 */
package app.cache;

import android.support.v4.media.d_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.AdManager;
import ads.BannerType;
import app.content.AppUtils;
import app.constants.StringConstants;
import app.media3.BaseAdActivity;
import config.AppConfig;
import util.nativestrings.NativeStrings;

public abstract class AdBannerBase {
    public static final String tagPrefix = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String tagSuffix = NativeStrings.getInstance().decodeBytes(new byte[0]);
    public final StringConstants adListener;
    public final String adKey;
    public boolean attached = false;
    public final BaseAdActivity activity;
    public final AdManager adContainer;
    public boolean clicked = false;
    public boolean closed = false;
    public boolean debugMode = false;
    public boolean destroyed = false;
    public boolean emptyId = false;
    public final String format;
    public final String fullId;
    public boolean loaded = false;
    public final String network;
    public boolean paused = false;
    public final String placement;
    public boolean reloadPending = false;
    public final String region;
    public boolean started = false;
    public final String tag;
    public boolean visible = false;
    public boolean failed = false;

    public abstract void loadAd();

    public void onAdEvent(int i) {}

    public abstract void onAdHeightChanged(int i);

    public abstract void onAdSizeChanged(int i);

    public abstract void onBannerState(int i);

    public abstract void setupAd();

    /**
     * strArr is read by index as placement, format, network, region and ad key. errorLevel is used
     * only as the log level for the two load-timing messages.
     */
    public AdBannerBase(BaseAdActivity baseAdActivity, String[] strArr, AdManager adContainer, StringConstants stringConstants, int errorLevel) {
        NativeStrings.getInstance().decodeInts(new int[]{});
        this.adListener = stringConstants;
        this.activity = baseAdActivity;
        this.adContainer = adContainer;
        String placement;
        String format;
        String network;
        String region;
        String adKey;
        // An array with fewer than four elements throws inside this outer try, so all five values
        // fall back together. A four-element array reaches only the inner catch: it keeps the
        // first four values and replaces just the ad key.
        try {
            placement = strArr[0] == null ? null : strArr[0];
            format = strArr[1] == null ? null : strArr[1];
            network = strArr[2] == null ? null : strArr[2];
            String str = strArr[3];
            region = str == null ? str : str;
            try {
                adKey = strArr[4];
            } catch (Exception e) {
                adKey = NativeStrings.getInstance().decodeInts(new int[]{});
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            placement = NativeStrings.getInstance().decodeInts(new int[]{});
            format = NativeStrings.getInstance().decodeBytes(new byte[0]);
            network = NativeStrings.getInstance().decodeBytes(new byte[0]);
            region = NativeStrings.getInstance().decodeBytes(new byte[0]);
            adKey = NativeStrings.getInstance().decodeInts(new int[]{});
        }
        this.placement = placement;
        this.format = format;
        this.network = network;
        this.region = region;
        this.adKey = adKey;
        this.fullId = this.placement + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""));
        // adKey must not be null here, because equals is called on it, so a null fifth entry
        // throws.
        this.emptyId = this.adKey.equals(NativeStrings.getInstance().decodeBytes(new byte[0]));
        // The placement name without a trailing digit identifies the ad network
        this.tag = d_2.k(new StringBuilder(), AdManager.TAG, Character.isDigit(this.placement.charAt(this.placement.length() - 1)) ? this.placement.substring(0, this.placement.length() - 1) : this.placement);
        // Only debugNetworks is lowercased, so debugMode is set only when the digit-stripped
        // placement appears there in lowercase form.
        if (AppConfig.getInstance().debugNetworks.toLowerCase().contains(Character.isDigit(this.placement.charAt(this.placement.length() - 1)) ? this.placement.substring(0, this.placement.length() - 1) : this.placement)) {
            this.debugMode = true;
        }
        // setupAd runs from this base constructor, before any subclass field initializers have
        // run. Subclass implementations of setupAd, isBlocked, isReady and loadAd therefore cannot
        // rely on their own initialized fields yet.
        setupAd();
        if (!isBlocked() && !isReady()) {
            // Elapsed time is measured in milliseconds around the loadAd call, so only the time
            // until loadAd returns is counted.
            long current = System.currentTimeMillis();
            AppUtils.logError(errorLevel, this.tag, NativeStrings.getInstance().decodeBytes(new byte[0]));
            loadAd();
            String data = NativeStrings.getInstance().decodeString("");
            AppUtils.logError(errorLevel, this.tag, data + (System.currentTimeMillis() - current) + NativeStrings.getInstance().decodeInts(new int[]{}));
        }
    }

    public abstract boolean isBlocked();

    public abstract boolean isReady();

    public void logBannerState(BannerType bannerType, int i, int i2) {
        String data = NativeStrings.getInstance().decodeString("");
        AppUtils.logError(i2, this.tag, data + bannerType + NativeStrings.getInstance().decodeInts(new int[]{}) + i + NativeStrings.getInstance().decodeString("") + this.placement);
    }

    public abstract boolean showAd(boolean z);

    /** Whether the slot holds a loaded interstitial (for the back-press slot when backPress). */
    public abstract boolean isAdLoaded(boolean backPress);

    public abstract String getAdName();

    /**
     * Empties the shared container and resets its advertiser link to null with UNKNOWN_TYPE. Only
     * a positive flags value also invalidates the activity's content view, so the -1 passed by
     * hideAllBanners skips that redraw.
     */
    public final void clearContainer(int flags) {
        ViewGroup viewGroup = this.adContainer.adView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            this.adContainer.adView.invalidate();
            this.adContainer.adView.setAdvertiser(null, BannerType.UNKNOWN_TYPE);
        }
        if (flags > 0) {
            View findViewById = this.activity.findViewById(android.R.id.content);
            if (findViewById != null) {
                findViewById.invalidate();
            }
        }
    }

    /**
     * Logs each of the four banner types at the given level, then clears the container.
     */
    public final void hideAllBanners(int level, int i2) {
        logBannerState(BannerType.IN_APP_BANNER, level, i2);
        logBannerState(BannerType.INTERSTITAL_BANNER, level, i2);
        logBannerState(BannerType.MEDIUM_RECTANGLE, level, i2);
        logBannerState(BannerType.BACK_PRESS_INTERSTITAL, level, i2);
        clearContainer(-1);
    }

    /**
     * Replaces whatever the container holds with viewGroup, registers this object as its
     * IN_APP_BANNER advertiser and redraws the content view. When there is no container view,
     * nothing happens. A null layoutParams falls back to addView without parameters.
     */
    public final void attachToContainer(ViewGroup viewGroup, RelativeLayout.LayoutParams layoutParams) {
        ViewGroup viewGroup2 = this.adContainer.adView;
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
            if (layoutParams == null) {
                this.adContainer.adView.addView(viewGroup);
            } else {
                this.adContainer.adView.addView(viewGroup, layoutParams);
            }
            this.adContainer.adView.setAdvertiser(this, BannerType.IN_APP_BANNER);
            View findViewById = this.activity.findViewById(android.R.id.content);
            if (findViewById != null) {
                findViewById.invalidate();
            }
        }
    }
}
