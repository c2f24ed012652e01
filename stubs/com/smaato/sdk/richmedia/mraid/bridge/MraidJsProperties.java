// Stand-in for the Smaato SDK (com.smaato.android.sdk): MraidJsProperties.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.richmedia.mraid.exception.MraidException;

import java.util.HashMap;
import java.util.Map;

/** The MRAID properties an ad's script sets, kept by name. */
public class MraidJsProperties {
    public final Map<String, Map<String, String>> properties = new HashMap<>();

    public static void b(MraidJsProperties p, Map<String, String> params, boolean change) {
        p.properties.put("expandProperties", params);
    }

    public static void a(MraidJsProperties p, Map<String, String> params, boolean change) {
        p.properties.put("orientationProperties", params);
    }

    public static void e(MraidJsProperties p, Map<String, String> params, boolean change) {
        p.properties.put("resizeProperties", params);
    }

    /** Reports the exception of a failed property change to the listener. */
    public static void d(MraidException exception, ErrorListener listener) {
        listener.onError("setProperties", exception.getMessage());
    }

    /** Reports the exception of a failed property read to the listener. */
    public static void c(MraidException exception, ErrorListener listener) {
        listener.onError("getProperties", exception.getMessage());
    }
}
