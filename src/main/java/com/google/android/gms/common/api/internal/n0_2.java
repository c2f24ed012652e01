package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** The life-cycle holder of a support activity: how far the activity has got (o0) and its saved state (p0). */
public final class n0_2 {
    public int o0;
    public Bundle p0;
}
