package playback;

import java.util.ArrayList;
import java.util.List;

/** A snapshot of the playback: the items, the current one and the positions in it. */
public final class PlaybackInfo {
    public final List content;
    public final Object mediaId;
    public final long startPosition;
    public final long contentPosition;
    public final long bufferedDuration;

    public PlaybackInfo(List content, Object mediaId, long startPosition, long contentPosition, long bufferedDuration) {
        this.content = content == null ? new ArrayList() : content;
        this.mediaId = mediaId;
        this.startPosition = startPosition;
        this.contentPosition = contentPosition;
        this.bufferedDuration = bufferedDuration;
    }

    /** The same playback at another position. */
    public PlaybackInfo withPosition(Object mediaId, long startPosition, long contentPosition, long bufferedDuration) {
        return new PlaybackInfo(content, mediaId, startPosition, contentPosition, bufferedDuration);
    }
}
