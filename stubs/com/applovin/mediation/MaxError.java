// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxError.
package com.applovin.mediation;

/** Why an ad failed to load or show. */
public interface MaxError {
    int getCode();

    String getMessage();

    /** The networks tried in the waterfall; null when none was tried. */
    Object getWaterfall();
}
