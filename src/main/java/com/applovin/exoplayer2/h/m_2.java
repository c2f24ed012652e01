package com.applovin.exoplayer2.h;

/** What a media load carried: its data type and track type. */
public final class m_2 {
    public final int a;
    public final int b;

    public m_2(int dataType, int trackType) {
        this.a = dataType;
        this.b = trackType;
    }
}
