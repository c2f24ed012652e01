package app.audio;

import source.PlaybackSource;

public final class ClippingConfig {
    public final PlaybackSource mediaSource;
    public final long startPositionUs;
    public final long endPositionUs;

    public ClippingConfig(PlaybackSource center, long startPositionUs, long endPositionUs) {
        this.mediaSource = center;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }
}
