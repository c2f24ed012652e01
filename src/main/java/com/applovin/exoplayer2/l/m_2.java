package com.applovin.exoplayer2.l;

import android.util.SparseBooleanArray;

/** A set of event flags: which kinds of events happened together. */
public final class m_2 {
    public final SparseBooleanArray a = new SparseBooleanArray();

    public m_2(int... flags) {
        for (int flag : flags) {
            a.append(flag, true);
        }
    }

    public boolean contains(int flag) {
        return a.get(flag);
    }

    public int size() {
        return a.size();
    }
}
