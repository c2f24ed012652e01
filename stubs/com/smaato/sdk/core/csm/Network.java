// Stand-in for the Smaato SDK (com.smaato.android.sdk): Network.
package com.smaato.sdk.core.csm;

/** One ad network of a client-side mediation waterfall, tried in priority order. */
public class Network {
    public final String name;
    public final int priority;

    public Network(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }
}
