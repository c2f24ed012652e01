package com.applovin.impl.sdk;

import android.app.Activity;
import android.content.Intent;

import com.applovin.impl.creativedebugger.ui.ad.CreativeDebuggerAd;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.HashMap;
import java.util.Map;

/** The SDK's core: its settings and its creative debugger. */
public final class n_2 {
    /** Reports on the ads that were displayed. */
    public static final class CreativeDebugger {
        /** Bid responses by ad id, as they arrived. */
        public final Map<String, String> bidResponses = new HashMap<>();

        /** The report text of an ad. */
        public String a(CreativeDebuggerAd ad) {
            return "Format: " + ad.tR() + "\nNetwork: " + ad.getNetworkName() + "\nAd ID: " + ad.tS() + "\n";
        }

        /** The bid response of the ad with that id, or null when none arrived. */
        public String X(String adId) {
            return bidResponses.get(adId);
        }

        /** Hands the report to another app: by e-mail, or to any app that takes text. */
        public void a(CreativeDebuggerAd ad, Activity activity, boolean byEmail) {
            Intent intent = new Intent(byEmail ? Intent.ACTION_SENDTO : Intent.ACTION_SEND);
            if (byEmail) {
                intent.setData(android.net.Uri.parse("mailto:"));
            } else {
                intent.setType("text/plain");
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, "Creative debugger report - " + ad.getNetworkName());
            intent.putExtra(Intent.EXTRA_TEXT, a(ad));
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    private final AppLovinSdkSettings settings;
    private final CreativeDebugger creativeDebugger = new CreativeDebugger();

    public n_2(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public CreativeDebugger CJ() {
        return creativeDebugger;
    }
}
