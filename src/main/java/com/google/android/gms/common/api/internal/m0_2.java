package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** The life-cycle holder of a platform activity: how far the activity has got (b) and its saved state (c). */
public final class m0_2 {
    public int b;
    public Bundle c;
}
