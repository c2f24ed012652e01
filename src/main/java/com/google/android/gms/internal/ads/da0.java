package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects timings of an ad load, by name, to be reported with it. */
public final class da0 {
    public final Map<String, Long> a = new LinkedHashMap<>();

    public synchronized void put(String name, long value) {
        a.put(name, value);
    }
}
