// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): AppLovinSdkSettings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    private final Context context;
    private boolean verboseLogging;
    private final java.util.Map<String, String> extraParameters = new java.util.HashMap<>();

    public AppLovinSdkSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    /**
     * Only stored here; in the real SDK this flag turns on verbose log output.
     */
    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public java.util.Map<String, String> getExtraParameters() {
        return extraParameters;
    }
}
