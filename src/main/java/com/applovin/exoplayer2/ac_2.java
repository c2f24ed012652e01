package com.applovin.exoplayer2;

/** What is known of the media playing: its title and artist. */
public final class ac_2 {
    public final CharSequence b;
    public final CharSequence c;

    public ac_2(CharSequence title, CharSequence artist) {
        this.b = title;
        this.c = artist;
    }
}
