// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): InterstitialAd, under the name the app imports.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad. Ads are not served by this stand-in: load() always ends in onAdLoadFailed
 * on the callback, on the main thread, so no interstitial is ever handed out.
 */
public abstract class LoadedInterstitial {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadFailed(
                new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "Ads are not available in this build", "com.google.android.gms.ads")));
    }

    public abstract void show(Activity activity);
}
