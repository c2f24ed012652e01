package com.google.android.gms.ads;

import android.os.Bundle;

/** Builds an ad request with extra parameters for the ad network. */
public final class e_2 extends AdRequest.Builder {
    /** Adds the parameters to the request's extras; returns this builder. */
    public final AdRequest.Builder a(Bundle networkExtras) {
        if (networkExtras != null) {
            extras.putAll(networkExtras);
        }
        return this;
    }
}
