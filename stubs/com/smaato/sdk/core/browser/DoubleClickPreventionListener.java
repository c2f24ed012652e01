// Stand-in for the Smaato SDK (com.smaato.android.sdk): DoubleClickPreventionListener.
package com.smaato.sdk.core.browser;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click within half a second. */
public abstract class DoubleClickPreventionListener implements View.OnClickListener {
    private long lastClick;

    public abstract void processClick();

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) {
            return;
        }
        lastClick = now;
        processClick();
    }
}
