package media.files.hashing.engine.bridge.impl;

import android.media.MediaMetadataRetriever;

/** Reads how long the media file at a path plays; progress of a command over it is measured against it. */
public final class PathHasher {

    /** The duration in ms, or 0 when the file has none that can be read. */
    public long hash(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
