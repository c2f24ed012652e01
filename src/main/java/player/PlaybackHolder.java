package player;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

import ads.banner.controller.AudioWaveform;

/**
 * Keeps the trimmer's preview player and decoded waveform across activity re-creation, and the
 * file that the last save produced.
 */
public class PlaybackHolder implements MediaPlayer.OnPreparedListener {
    public static boolean prepared;

    public AudioWaveform waveform;
    public MediaPlayer player;
    public long id;
    public String filePath;
    public Uri uri;
    public String title;
    public String outputPath;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
    }

    public AudioWaveform getWaveform() {
        return waveform;
    }

    public void onFileSaved(Uri uri, String path) {
        this.uri = uri;
        this.outputPath = path;
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        this.title = dot > 0 ? name.substring(0, dot) : name;
    }
}
