/*
 * Caches the first zzb result of a wrapped provider. c returns an existing wrapper as it is, so
 * wrappers never nest.
 */
package com.google.android.gms.internal.ads;

/** Makes a part once, on first request, and hands out that same part afterwards. */
public final class ie1 implements ne1 {
    private ne1 source;
    private volatile Object value;

    private ie1(ne1 source) {
        this.source = source;
    }

    public static ne1 c(ne1 source) {
        if (source instanceof ie1) {
            return source;
        }
        return new ie1(source);
    }

    @Override
    public Object zzb() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, so a thread that waited does not make the part a
                // second time.
                result = value;
                if (result == null) {
                    result = source.zzb();
                    value = result;
                    // The source is released once the value is stored.
                    source = null;
                }
            }
        }
        return result;
    }
}
