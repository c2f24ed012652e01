package config.media;

import android.provider.MediaStore;

public final class AppConfig {
    /** Base content URI of the audio files in the media store; an id is appended to it. */
    public static final String CONTENT_URI_MEDIA = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString();

    private AppConfig() {
    }
}
