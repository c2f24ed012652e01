// Stand-in for the Smaato SDK (com.smaato.android.sdk): WatermarkImageButton.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

/** The small Smaato logo on an ad; a tap opens the privacy page. */
public class WatermarkImageButton extends ImageButton {
    public WatermarkImageButton(Context context) {
        super(context);
    }

    /** Click body: opens the watermark's link (its content description) in a browser. */
    public static void a(WatermarkImageButton button, View view) {
        CharSequence link = button.getContentDescription();
        if (link == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(button.getContext().getPackageManager()) != null) {
            button.getContext().startActivity(intent);
        }
    }
}
