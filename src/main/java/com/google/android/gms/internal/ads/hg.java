package com.google.android.gms.internal.ads;

/** A feature flag of the ads SDK with its value; hg.g says whether app settings are cached. */
public final class hg {
    public static final hg g = new hg(Boolean.FALSE);

    private final Object value;

    public hg(Object value) {
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
