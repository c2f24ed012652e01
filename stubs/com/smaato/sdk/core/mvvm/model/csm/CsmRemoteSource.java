// Stand-in for the Smaato SDK (com.smaato.android.sdk): CsmRemoteSource.
package com.smaato.sdk.core.mvvm.model.csm;

import com.smaato.sdk.core.csm.Network;

/** Loads client-side mediation networks. */
public class CsmRemoteSource {
    /** Orders networks by priority, lowest first. */
    public static int a(Network first, Network second) {
        return Integer.compare(first.priority, second.priority);
    }
}
