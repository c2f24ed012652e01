package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps ad event reports until they are sent; without the ads service nothing is sent. */
public final class ga0 extends ha0 {
    public final List<Map> pending = new ArrayList<>();

    @Override
    public synchronized void a(Map params, boolean immediately) {
        pending.add(params);
    }
}
