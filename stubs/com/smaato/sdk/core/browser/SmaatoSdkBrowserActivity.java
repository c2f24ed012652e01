// Stand-in for the Smaato SDK (com.smaato.android.sdk): SmaatoSdkBrowserActivity.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The SDK's in-app browser; ad clicks never reach it here since no ad loads. */
public class SmaatoSdkBrowserActivity extends Activity {
    /** The presenter that drives the page; null until the browser is set up. */
    public Object browserPresenter;

    /** Shows the page's loading progress (0..100) on the bar. */
    public static void a(int progress, ProgressBar bar) {
        bar.setProgress(progress);
        bar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Shows a string resource on the text view. */
    public static void e(int textRes, TextView view) {
        view.setText(textRes);
    }
}
