package media;

import android.content.Context;
import android.media.AudioManager;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * The tag of a volume slider in the output route dialog: the audio stream the slider controls.
 * Moving the slider sets that stream's volume.
 */
public final class VolumeTag {
    public final int stream;

    public VolumeTag(int stream) {
        this.stream = stream;
    }

    public final void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) NetworkApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamVolume(stream, volume, 0);
        }
    }
}
