// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxErrorCode.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;
    public static final int NO_NETWORK = -1000;

    private MaxErrorCode() {
    }
}
