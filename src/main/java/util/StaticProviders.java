package util;

import com.google.android.gms.internal.ads.sb0;

/** Providers that need nothing to be made and are shared by every component. */
public final class StaticProviders {
    public static final sb0 provider = new sb0();

    private StaticProviders() {
    }
}
