package app.adutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Helpers of the ads code. */
public final class AdUtils {
    public static final AdHandler HANDLER = new AdHandler();

    /**
     * Opens the action an ad's content asked for: the url is opened in the app that handles it.
     * The target is the ad unit the action came from.
     */
    public static void sendAction(String target, String action, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("Ads", "Could not open the action of " + target, e);
        }
    }
}
