package androidx.appcompat.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * The app's calls that exist only from API 26 (audio focus requests), kept apart so that older
 * systems never load them.
 */
public final class c0_2 {
    private c0_2() {
    }

    /** A builder for a request to gain audio focus. */
    public static AudioFocusRequest.Builder p() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Gives the audio focus of the request back. */
    public static int u(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }

    /** Lets the channel's notifications show in full on the lock screen. */
    public static void q(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
