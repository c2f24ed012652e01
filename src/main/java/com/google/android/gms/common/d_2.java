package com.google.android.gms.common;

import android.content.Context;

/** Whether Google Play services of at least a version are usable; 0 means they are. */
public class d_2 {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    /** Without Google Play services on the device the answer is always SERVICE_MISSING. */
    public int c(Context context, int minVersion) {
        return SERVICE_MISSING;
    }
}
