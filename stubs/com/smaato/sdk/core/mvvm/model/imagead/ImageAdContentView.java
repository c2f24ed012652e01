// Stand-in for the Smaato SDK (com.smaato.android.sdk): ImageAdContentView.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows an image ad; clicks on it go to the ad's click listener. */
public class ImageAdContentView extends FrameLayout {
    public ImageAdContentView(Context context) {
        super(context);
    }

    /** Click body: passes the click to the ad's listener. */
    public static void b(ImageAdContentView view, View.OnClickListener listener, View clicked) {
        listener.onClick(clicked);
    }
}
