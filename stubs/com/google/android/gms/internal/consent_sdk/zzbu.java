// Stand-in for Google User Messaging Platform internals (com.google.android.ump): the consent form's WebView.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.webkit.WebView;

/** The WebView that shows a consent form. */
public class zzbu extends WebView {
    public zzbu(Context context) {
        super(context);
    }
}
