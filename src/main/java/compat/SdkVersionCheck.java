package compat;

import android.app.RecoverableSecurityException;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.os.Build;

/** Calls of APIs added in Android 10 (API 29), made only on such devices. */
public final class SdkVersionCheck {
    private SdkVersionCheck() {
    }

    /** Confirms that the device has API 29 before one of these calls. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new IllegalStateException("API 29 required, device has " + Build.VERSION.SDK_INT);
        }
    }

    public static BlendModeColorFilter blendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    /** True when the user can grant access that failed, e.g. to delete another app's file. */
    public static boolean isRecoverable(Exception e) {
        return e instanceof RecoverableSecurityException;
    }
}
