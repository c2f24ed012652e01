package com.google.android.gms.internal.ads;

/** Times one interval: start a, end b, the last saved duration c, and whether the end was marked. */
public final class y9_2 {
    public long a;
    public long b;
    public long c = -1L;
    public boolean d;

    public final void start() {
        a = System.currentTimeMillis();
        d = false;
    }

    public final void end() {
        b = System.currentTimeMillis();
        d = true;
        c = b - a;
    }
}
