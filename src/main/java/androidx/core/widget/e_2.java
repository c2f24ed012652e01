package androidx.core.widget;

import android.widget.EdgeEffect;

/**
 * EdgeEffect calls of API 21 to 30.
 */
public final class e_2 {
    private e_2() {
    }

    /** Applies a pull of deltaDistance at displacement across the edge. */
    public static void a(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
