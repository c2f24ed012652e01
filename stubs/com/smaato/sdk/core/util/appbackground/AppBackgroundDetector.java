// Stand-in for the Smaato SDK (com.smaato.android.sdk): AppBackgroundDetector.
package com.smaato.sdk.core.util.appbackground;

/** Tells its listener when the app goes to the background or comes back. */
public class AppBackgroundDetector {
    public interface Listener {
        void onAppEnteredInForeground();

        void onAppEnteredInBackground();
    }
}
