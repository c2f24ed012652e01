package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.impl.mediation.ads.a_2.a_3;
import com.applovin.impl.mediation.b.c_2;

/** Shows mediated ads through their network's adapter. */
public final class MediationServiceImpl {
    /** Shows the full-screen ad; without a ready ad the listener is told the display failed. */
    public static void c(MediationServiceImpl service, c_2 ad, g_2 adapter, Activity activity, a_3 listener) {
        if (adapter == null || !adapter.isReady()) {
            listener.onAdDisplayFailed(ad, new MaxErrorImpl(-23, "Ad not ready to display"));
        }
    }
}
