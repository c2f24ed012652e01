/*
 * Static wrappers around typed Intent and PackageManager lookups, each fixing the expected class:
 * key events, MediaItem or MediaTrack serializables, and Uri lists. The class-typed Intent getters
 * and PackageInfoFlags exist only from API 33, so callers must check the SDK level first.
 */
package app.media3;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.Serializable;
import java.util.ArrayList;

import app.cache.MediaItem;

import app.media.bluetooth.MediaTrack;

public abstract class IntentExtras {
    public static Object getKeyEventExtra(Intent keyIntent) {
        return keyIntent.getParcelableExtra("android.intent.extra.KEY_EVENT", KeyEvent.class);
    }

    /**
     * The result is discarded, so the only effect is the NameNotFoundException thrown when the
     * package is not installed.
     */
    public static void checkLaunchableComponent(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, flags);
    }

    public static Serializable getItemExtra(Intent intent, String key) {
        return intent.getSerializableExtra(key, MediaItem.class);
    }

    public static Serializable getSerializableExtra(Intent intent, String key) {
        return intent.getSerializableExtra(key, MediaTrack.class);
    }

    public static ArrayList getUriListExtra(Intent intent, String key) {
        return intent.getParcelableArrayListExtra(key, Uri.class);
    }
}
