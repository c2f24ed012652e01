// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): AppLovinSdkSettings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    private final Context context;
    private boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }
}
