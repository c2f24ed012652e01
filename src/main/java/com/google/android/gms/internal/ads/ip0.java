package com.google.android.gms.internal.ads;

/** A shared settings object; the kind says which defaults it stands for. */
public final class ip0 {
    public final int a;

    public ip0(int kind) {
        this.a = kind;
    }
}
