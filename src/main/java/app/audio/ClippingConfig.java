/*
 * Pairs a media source with start and end positions that mark its clipped range; all three are
 * fixed at construction.
 */
package app.audio;

import app.session.MediaSourceBase;

public final class ClippingConfig {
    public final MediaSourceBase mediaSource;
    public final long startPositionUs;
    public final long endPositionUs;

    public ClippingConfig(MediaSourceBase center, long startPositionUs, long endPositionUs) {
        this.mediaSource = center;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }
}
