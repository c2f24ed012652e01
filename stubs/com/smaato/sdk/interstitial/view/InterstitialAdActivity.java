// Stand-in for the Smaato SDK (com.smaato.android.sdk): InterstitialAdActivity.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

/** The full-screen activity of an interstitial. */
public class InterstitialAdActivity extends Activity {
    /** Close button body: closes the ad. */
    public static void b(InterstitialAdActivity activity, View view) {
        activity.finish();
    }
}
