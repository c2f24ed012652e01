package com.google.android.gms.internal.ads;

import android.net.Uri;

/** Adds the ad's signals to a click URL; with no signals collected the URL stays as it is. */
public final class ho0 {
    public String signals;

    public Uri a(Uri uri, Object context, Object view, Object activity) throws f9_2 {
        if (uri == null) {
            throw new f9_2("No click URL");
        }
        if (signals == null || signals.isEmpty()) {
            return uri;
        }
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }
}
