package androidx.core.widget;

import android.widget.EdgeEffect;

/**
 * EdgeEffect calls that exist from API 31 on.
 */
public final class f_2 {
    private f_2() {
    }

    /** The current pull distance of the effect. */
    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    /** Applies a pull and returns the part of deltaDistance the effect consumed. */
    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
