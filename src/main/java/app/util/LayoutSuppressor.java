/*
 * Calls ViewGroup.suppressLayout directly on API 29 and later. Older devices try the call, and the
 * first NoSuchMethodError clears a static flag so later calls there do nothing.
 */
package app.util;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public abstract class LayoutSuppressor {
	public static Method suppressLayoutMethod;
	public static boolean reflectionChecked;
	public static boolean suppressLayoutSupported = true;

	public static void suppressLayout(ViewGroup viewGroup, boolean z) {
		if (Build.VERSION.SDK_INT >= 29) {
			viewGroup.suppressLayout(z);
		} else if (LayoutSuppressor.suppressLayoutSupported) {
			// Before API 29 the method may be missing on the device.
			try {
				viewGroup.suppressLayout(z);
			}
			catch (NoSuchMethodError unused) {
				LayoutSuppressor.suppressLayoutSupported = false;
			}
		}
	}
}
