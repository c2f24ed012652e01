// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): AppLovinSdkConfiguration.
package com.applovin.sdk;

/** What the SDK knows after initializing; the stand-in has no server-side configuration. */
public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
