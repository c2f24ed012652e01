package com.google.android.gms.internal.ads;

/** The signals known without asking any service: none beyond the defaults. */
public final class ds0 extends fs0 {
    @Override
    public e8_2 zza() {
        return new e8_2("", 1, false, 0L);
    }
}
