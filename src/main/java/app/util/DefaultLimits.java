/*
 * Holds one shared ip0 object, built once with the argument 27.
 */
package app.util;

import com.google.android.gms.internal.ads.ip0;

public abstract class DefaultLimits {
    public static final ip0 defaultSettings = new ip0(27);
}
