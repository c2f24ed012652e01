// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdRequest.
package com.google.android.gms.ads;

import android.os.Bundle;

/** The targeting of one ad request. */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    /** Collects the request's extras. */
    public static class Builder {
        public final Bundle extras = new Bundle();

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public final Bundle extras;

    public AdRequest(Builder builder) {
        this.extras = new Bundle(builder.extras);
    }
}
