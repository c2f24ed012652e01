package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

/** A cache of the values an initializer has made, by key. */
public final class q6_2 {
    public final ConcurrentHashMap<Object, Object> a = new ConcurrentHashMap<>();
}
