package com.google.android.gms.internal.ads;

/** Feature flags of the ads SDK; Xa says whether clicks carry the ad's signals. */
public final class kf {
    public static final hg Xa = new hg(Boolean.FALSE);

    private kf() {
    }
}
