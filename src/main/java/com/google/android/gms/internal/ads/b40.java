package com.google.android.gms.internal.ads;

/** A shared configuration object; the kind says which one it is. */
public final class b40 {
    public final int a;

    public b40(int kind) {
        this.a = kind;
    }
}
