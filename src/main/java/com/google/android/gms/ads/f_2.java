package com.google.android.gms.ads;

/** An ad request built from a builder with network extras. */
public final class f_2 extends AdRequest {
    public f_2(e_2 builder) {
        super(builder);
    }
}
