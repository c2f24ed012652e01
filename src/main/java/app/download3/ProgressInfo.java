package app.download3;

import app.content.MediaEntry;
import collection.Collection2;

/** How far one download is, sent to TransferHandler (messages 201 and 202). */
public final class ProgressInfo {
    public MediaEntry entry;
    // The collection the entry belongs to, for message 202.
    public Collection2 collection;
    public long doneBytes;
    public long totalBytes;
    // Time since the download started (ms).
    public long elapsedMillis;
}
