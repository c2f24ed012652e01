package com.google.android.gms.internal.ads;

import java.util.Map;

/** Receives the app events of an ad: a name and its parameters. */
public interface jk {
    void zzd(String name, Map params);
}
