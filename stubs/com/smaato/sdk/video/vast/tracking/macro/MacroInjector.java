// Stand-in for the Smaato SDK (com.smaato.android.sdk): MacroInjector.
package com.smaato.sdk.video.vast.tracking.macro;

import java.util.Map;

/** Puts values into the macros of tracking URLs. */
public class MacroInjector {
    /** Replaces the entry's macro with its value in the URL. */
    public static String a(MacroInjector injector, Map.Entry<String, String> macro, String url) {
        return url.replace(macro.getKey(), macro.getValue());
    }
}
