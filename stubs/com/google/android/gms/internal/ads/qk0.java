// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): qk0.
package com.google.android.gms.internal.ads;

import android.os.Build;

/** The platform version the ads SDK checks features against. */
public final class qk0 {
    public static final int a = Build.VERSION.SDK_INT;

    private qk0() {
    }
}
