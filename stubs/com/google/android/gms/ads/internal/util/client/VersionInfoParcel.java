// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): VersionInfoParcel.
package com.google.android.gms.ads.internal.util.client;

/** The version of the ads SDK: a version string and the client and service build numbers. */
public final class VersionInfoParcel {
    public final String a;
    public final int b;
    public final int c;

    public VersionInfoParcel(String afmaVersion, int buddyApkVersion, int clientJarVersion) {
        this.a = afmaVersion;
        this.b = buddyApkVersion;
        this.c = clientJarVersion;
    }
}
