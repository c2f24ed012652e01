package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reports ad events: the fixed parameters (a) are sent with each event's own parameters. */
public abstract class ha0 {
    public final Map a = new ConcurrentHashMap();

    /** Sends one event's parameters; immediately or batched. */
    public abstract void a(Map params, boolean immediately);
}
