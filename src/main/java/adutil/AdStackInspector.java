package adutil;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Names of the ad SDK classes whose loadAd call marks the caller of a request, and the device's
 * identifier as used for test-device matching.
 */
public final class AdStackInspector {
    public static final String AD_VIEW_CLASS = "com.google.android.gms.ads.AdView";
    public static final String AD_LOADER_CLASS = "com.google.android.gms.ads.AdLoader";
    public static final String AD_MANAGER_VIEW_CLASS = "com.google.android.gms.ads.admanager.AdManagerAdView";
    public static final String INTERSTITIAL_CLASS = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String REWARDED_CLASS = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String APP_OPEN_CLASS = "com.google.android.gms.ads.appopen.AppOpenAd";

    /**
     * Upper-case MD5 hex of the device's ANDROID_ID; an emulator or a device without one uses the
     * word "emulator" instead. Null when MD5 is unavailable.
     */
    public static String getAdIdentifier(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String androidId = resolver == null ? null : Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown");
        String source = (androidId == null || emulator) ? "emulator" : androidId;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source.getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
