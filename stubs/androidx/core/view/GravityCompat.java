// Stand-in for androidx.core:core (GravityCompat), which Maven Central does not serve as a jar.
package androidx.core.view;

import android.view.Gravity;

/** Gravity constants relative to the layout direction. */
public final class GravityCompat {
    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
