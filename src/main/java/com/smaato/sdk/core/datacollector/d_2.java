package com.smaato.sdk.core.datacollector;

import android.content.Context;

/** Collects facts about the device for ad requests; a is the application context. */
public final class d_2 {
    public final Context a;

    public d_2(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
