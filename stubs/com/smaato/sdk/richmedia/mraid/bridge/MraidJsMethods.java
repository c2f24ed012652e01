// Stand-in for the Smaato SDK (com.smaato.android.sdk): MraidJsMethods.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The MRAID methods an ad's script calls (open, close, expand, resize, ...), passed to their listeners. */
public class MraidJsMethods {
    /** The listener of each method, by method name. */
    public final Map<String, BiConsumer<Map<String, String>, Boolean>> listeners = new HashMap<>();

    private static void call(MraidJsMethods methods, String name, Map<String, String> params, boolean changeGlobalState) {
        BiConsumer<Map<String, String>, Boolean> listener = methods.listeners.get(name);
        if (listener != null) {
            listener.accept(params, changeGlobalState);
        }
    }

    public static void j(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "open", params, change);
    }

    public static void a(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "close", params, change);
    }

    public static void e(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "expand", params, change);
    }

    public static void l(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "resize", params, change);
    }

    public static void k(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "playVideo", params, change);
    }

    public static void b(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "unload", params, change);
    }

    public static void i(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "setOrientationProperties", params, change);
    }

    public static void d(MraidJsMethods m, Map<String, String> params, boolean change) {
        call(m, "useCustomClose", params, change);
    }

    /** Calls the listener for a command that takes no parameters. */
    public static void h(BiConsumer<Map<String, String>, Boolean> listener) {
        listener.accept(Collections.emptyMap(), Boolean.FALSE);
    }
}
