package com.google.android.gms.internal.ads;

/** The signals of the device info service; without the service, the defaults. */
public final class es0 extends fs0 {
    @Override
    public e8_2 zza() {
        return new e8_2("", 1, false, 0L);
    }
}
