package app.download;

import app.analytics.AnalyticsListener;

/** Hands the audio session of the ExoPlayer-based player to its audio effects once it exists. */
public final class PlayerAnalyticsListener implements AnalyticsListener {
    public final ExoMediaPlayer owner;

    public PlayerAnalyticsListener(ExoMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        owner.dataSource.initInBackground(audioSessionId);
    }
}
