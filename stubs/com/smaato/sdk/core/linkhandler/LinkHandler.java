// Stand-in for the Smaato SDK (com.smaato.android.sdk): LinkHandler.
package com.smaato.sdk.core.linkhandler;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/** Opens an ad's click-through links. */
public class LinkHandler {
    public final IntentLauncher launcher;

    public LinkHandler(IntentLauncher launcher) {
        this.launcher = launcher;
    }

    /** Opens the first of the links that some app on the device can view. */
    public static void c(LinkHandler handler, List<String> links) {
        for (String link : links) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (intent.resolveActivity(handler.launcher.context.getPackageManager()) != null) {
                IntentLauncher.a(handler.launcher, intent);
                return;
            }
        }
    }
}
