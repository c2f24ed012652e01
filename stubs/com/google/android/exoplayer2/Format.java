// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core): Format.
package com.google.android.exoplayer2;

/** The format of a media stream: its MIME type and codecs. */
public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;

    public Format(String id, String sampleMimeType, String codecs) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ", " + codecs + ")";
    }
}
