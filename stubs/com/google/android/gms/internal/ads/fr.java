// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): fr.
package com.google.android.gms.internal.ads;

/** Loaded before the ISignalGeneratorCreator binder is wrapped. */
public final class fr {
    public static int a;

    private fr() {
    }
}
