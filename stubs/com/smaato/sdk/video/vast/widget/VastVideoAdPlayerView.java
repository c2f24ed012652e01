// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastVideoAdPlayerView.
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The view of a VAST video ad, with its skip button. */
public class VastVideoAdPlayerView extends FrameLayout {
    public View skipButton;

    public VastVideoAdPlayerView(Context context) {
        super(context);
    }

    /** Shows the skip button. */
    public static void b(VastVideoAdPlayerView view) {
        if (view.skipButton != null) {
            view.skipButton.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the skip button. */
    public static void d(VastVideoAdPlayerView view) {
        if (view.skipButton != null) {
            view.skipButton.setVisibility(View.GONE);
        }
    }
}
