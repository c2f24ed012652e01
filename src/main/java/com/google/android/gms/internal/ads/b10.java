package com.google.android.gms.internal.ads;

/** Builds a component from the parts collected so far. */
public interface b10 {
    Object g();
}
