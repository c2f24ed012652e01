// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxAd.
package com.applovin.mediation;

/** A loaded ad; the stand-in never loads one. */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();
}
