package com.applovin.exoplayer2.g;

import java.util.ArrayList;
import java.util.List;

/** Metadata found in the media: its entries in order. */
public final class a_2 {
    public final List<Object> a;

    public a_2(List<Object> entries) {
        this.a = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }
}
