/*
 * Holds one shared b40 instance, built with 6 at class load.
 */
package app.util;

import com.google.android.gms.internal.ads.b40;

public abstract class DefaultConfigHolder {
	public static final b40 defaultConfig = new b40(6);
}
