/*
 * Drives banner, medium-rectangle and interstitial ad loads for one activity through the
 * com.google.android.gms.ads library, and reports each outcome to adContainer.handleAdError. The
 * three on* callbacks either load at once or, while the shared static delayRequests flag is set,
 * post a DelayedLoader to the main looper that retries the matching load after delayMillis. loadAd
 * sets that flag before it starts background work, and AdStateUpdater.updateAdFlags clears it and
 * sets adFree. The load methods never request an ad while delayRequests or debugMode is set; they
 * report code 2 instead. The listeners write the loaded views and the interstitial back into this
 * object's fields.
 */
package ads.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdView;

import app.cache.AdBannerBase;
import app.constants.StringConstants;
import interstitial.LoadedInterstitial;
import app.media3.BaseAdActivity;
import app.util.MediationInitializer;

import util.nativestrings.NativeStrings;

public final class AdManager extends AdBannerBase {
    /**
     * Static, so every instance shares it. loadAd sets it; loadAd clears it on an invalid id, and
     * AdStateUpdater.updateAdFlags clears it otherwise.
     */
    public static boolean delayRequests;
    /**
     * Only AdStateUpdater.updateAdFlags writes it, and isReady returns it as-is.
     */
    public static boolean adFree;
    /**
     * InterstitialAdListener fills it on success and sets it back to null on failure; showAd and
     * isAdLoaded read it.
     */
    public LoadedInterstitial interstitialAd;
    /**
     * Replaced by a new view on each loadInlineBanner call; BannerAdListener in mode 0 attaches it
     * to the container.
     */
    public AdView bannerAd = null;
    public AdView mediumRectangleAd = null;
    public final int delayMillis;

    public AdManager(BaseAdActivity activity, String[] units, ads.AdManager adConfig,
                     StringConstants constants, int index) {
        super(activity, units, adConfig, constants, index);
        delayMillis = 4000;
    }

    @Override
    public final void onBannerState(int position) {
        if (delayRequests) {
            // After 4000 ms, DelayedLoader mode 2 calls loadInterstitial, which reports code 2 if
            // delayRequests is still set. There is only this one deferred attempt and no further
            // waiting.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoader(this, position, 2), delayMillis);
        } else {
            loadInterstitial(position);
        }
    }

    @Override
    public final void loadAd() {
        // Set before the id is checked, so loads that arrive in the meantime are deferred.
        delayRequests = true;
        String format = this.format;
        if (!MediationInitializer.isValidId(format)) {
            // An invalid id turns on debugMode and lifts the delay, so every later load method
            // reports code 2 at once instead of making a request.
            debugMode = true;
            delayRequests = false;
            return;
        }
        MediationInitializer.registerId(format);
        new Thread(new com.smaato.sdk.core.lifecycle.g_2(this, 28)).start();
    }

    @Override
    public final boolean showAd(boolean force) {
        // A forced call returns false and shows nothing.
        if (force) {
            return false;
        }
        LoadedInterstitial interstitial = interstitialAd;
        if (interstitial != null) {
            interstitial.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isAdLoaded(boolean backPress) {
        // backPress is ignored; the answer depends only on whether an interstitial has been
        // stored.
        return interstitialAd != null;
    }

    @Override
    public final void onAdSizeChanged(int position) {
        if (delayRequests) {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoader(this, position, 1), delayMillis);
        } else {
            loadInlineBanner(position);
        }
    }

    @Override
    public final void onAdHeightChanged(int position) {
        if (delayRequests) {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoader(this, position, 0), delayMillis);
        } else {
            loadMediumRectangle(position);
        }
    }

    public final void loadInterstitial(int position) {
        // In the blocked or debug state, failure code 2 is reported and no request is made; the
        // other two load methods follow the same rule.
        if (delayRequests || debugMode) {
            adContainer.handleAdError(2, position, ads.BannerType.INTERSTITAL_BANNER, this,
                    NativeStrings.getInstance().decodeBytes(new byte[]{}));
        } else {
            com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(requestBuilder);
            InterstitialAdListener listener = new InterstitialAdListener(this, position);
            // InterstitialAdListener receives the result and stores or clears interstitialAd.
            LoadedInterstitial.load(activity, region, adRequest, listener);
        }
    }

    public final void loadInlineBanner(int position) {
        if (delayRequests || debugMode) {
            adContainer.handleAdError(2, position, ads.BannerType.IN_APP_BANNER, this, AdBannerBase.tagPrefix);
        } else {
            BaseAdActivity context = activity;
            bannerAd = new AdView(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The width in dp comes from the activity's metrics, while the height below uses the
            // application context's metrics when they are available.
            int widthDp = (int) (metrics.widthPixels / metrics.density);
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.i;
            Resources resources = (context.getApplicationContext() != null
                    ? context.getApplicationContext() : context).getResources();
            int heightDp;
            if (resources != null && (metrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                heightDp = Math.round(metrics.heightPixels / metrics.density);
            } else {
                // -1 marks missing resources, metrics or configuration, and selects the library's
                // predefined size instead of a computed one.
                heightDp = -1;
            }
            if (heightDp == -1) {
                adSize = com.google.android.gms.ads.AdSize.q;
            } else {
                // Banner height follows the screen width, capped at 15% of the screen height (at least 50dp).
                int min = Math.min(90, Math.round(0.15f * heightDp));
                // Example: widthDp 360 and heightDp 640 give min 90 and a width-scaled height of
                // round(50*360/320)=56, so the size is 360x56. With heightDp 300, min becomes 45
                // and the 50dp floor raises the result to 50. widthDp 800 scales to 99 and is
                // capped at 90.
                int max = Math.max(Math.min(
                                widthDp > 655 ? Math.round(90.0f * (widthDp / 728.0f))
                                        : widthDp > 632 ? 81
                                        : widthDp > 526 ? Math.round(60.0f * (widthDp / 468.0f))
                                        : widthDp > 432 ? 68
                                        : Math.round(50.0f * (widthDp / 320.0f)),
                min), 50);
                adSize = new com.google.android.gms.ads.AdSize(widthDp, max);
            }
            adSize.d = true;
            bannerAd.setAdSize(adSize);
            // The unit id comes from the inherited network field, not from format.
            bannerAd.setAdUnitId(network);
            // Mode 0 makes BannerAdListener treat this request as the inline banner.
            bannerAd.setAdListener(new BannerAdListener(this, position, 0));
            com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(requestBuilder);
            bannerAd.loadAd(adRequest);
        }
    }

    public final void loadMediumRectangle(int position) {
        if (delayRequests || debugMode) {
            adContainer.handleAdError(2, position, ads.BannerType.MEDIUM_RECTANGLE, this, AdBannerBase.tagPrefix);
        } else {
            mediumRectangleAd = new AdView(activity);
            mediumRectangleAd.setAdSize(com.google.android.gms.ads.AdSize.m);
            mediumRectangleAd.setAdUnitId(network);
            // Mode 1, like any non-zero mode, selects the medium-rectangle branches of
            // BannerAdListener.
            mediumRectangleAd.setAdListener(new BannerAdListener(this, position, 1));
            com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(requestBuilder);
            mediumRectangleAd.loadAd(adRequest);
        }
    }

    @Override
    public final String getAdName() {
        return adListener.labelText;
    }

    @Override
    public final boolean isReady() {
        // Returns the static adFree flag rather than any load state.
        return adFree;
    }

    @Override
    public final boolean isBlocked() {
        // Reports blocked exactly while deferred loading is in effect.
        return delayRequests;
    }

    @Override
    public final void setupAd() {}
}
