package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

/** The queue of requests to preload; new urgent ones go first. */
public final class po0 {
    public final ArrayDeque a = new ArrayDeque();
}
