// Stand-in for androidx.core:core (ActivityOptionsCompat), which Maven Central does not serve as a jar.
package androidx.core.app;

import android.os.Bundle;

/** Options for starting an activity; the plain instance carries none. */
public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }

    public Bundle toBundle() {
        return null;
    }
}
