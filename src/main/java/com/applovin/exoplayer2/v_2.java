package com.applovin.exoplayer2;

/** The format of a media track: its id, MIME type and average bitrate (-1 when unknown). */
public final class v_2 {
    public final String id;
    public final String sampleMimeType;
    public final int bitrate;

    public v_2(String id, String sampleMimeType, int bitrate) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
    }
}
