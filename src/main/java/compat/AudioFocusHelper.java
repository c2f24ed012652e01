package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import util.nativestrings.NativeStrings;

/**
 * Calls that exist only from API 26: audio focus requests and notification channels.
 */
public final class AudioFocusHelper {
    private AudioFocusHelper() {
    }

    public static AudioFocusRequest.Builder newBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static int requestFocus(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.requestAudioFocus(request);
    }

    /** The channel of the reminder notifications. */
    public static NotificationChannel createChannel() {
        return new NotificationChannel(NativeStrings.getInstance().decodeString(""),
                NativeStrings.getInstance().decodeString(""), NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** No badge on the launcher icon for the channel's notifications. */
    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
