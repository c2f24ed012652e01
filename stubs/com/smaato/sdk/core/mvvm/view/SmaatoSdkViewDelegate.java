// Stand-in for the Smaato SDK (com.smaato.android.sdk): SmaatoSdkViewDelegate.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

/** Handles the clicks of an ad view. */
public class SmaatoSdkViewDelegate {
    public View.OnClickListener adClickListener;

    /** Click body: passes the click on to the ad's click listener, when set. */
    public static void b(SmaatoSdkViewDelegate delegate, View view) {
        if (delegate.adClickListener != null) {
            delegate.adClickListener.onClick(view);
        }
    }
}
