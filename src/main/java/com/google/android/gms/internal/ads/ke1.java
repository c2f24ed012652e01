/*
 * Returns the same instance from every zzb. b rejects null with a NullPointerException, while the
 * constructor accepts it.
 */
package com.google.android.gms.internal.ads;

/** Hands out a part that already exists. */
public final class ke1 implements ne1 {
    public final Object a;

    public ke1(Object instance) {
        this.a = instance;
    }

    public static ke1 b(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ke1(instance);
    }

    @Override
    public Object zzb() {
        return a;
    }
}
