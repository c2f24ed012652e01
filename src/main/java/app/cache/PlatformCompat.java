/*
 * Static one-call wrappers around platform APIs: minimum music-stream volume, display cutout mode,
 * and construction of MediaSessionManager.RemoteUserInfo and TracingConfig.Builder objects. The
 * last two methods have empty bodies.
 */
package app.cache;

import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.view.WindowManager;
import android.webkit.TracingConfig;

public abstract class PlatformCompat {
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        // Only writes the field on the passed attributes. The window sees the change once those
        // attributes are applied to it.
        attributes.layoutInDisplayCutoutMode = mode;
    }

    public static void createRemoteUserInfo(String packageName, int pid, int uid) {
		new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void newTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    public static void noOp() {}

    public static void emptyAction() {}
}
