package compat;

import java.util.WeakHashMap;

/** Per-view state kept for views that are still alive. */
public final class ViewHelper {
    public static WeakHashMap viewMap = new WeakHashMap();

    private ViewHelper() {
    }
}
