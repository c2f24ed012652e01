package com.applovin.exoplayer2;

import com.applovin.exoplayer2.l.m_2;

/** The player whose events the analytics listeners hear. */
public interface an {

    /** The commands the player can run now, as a set of command flags. */
    final class a_2 {
        public final m_2 a;

        public a_2(m_2 flags) {
            this.a = flags;
        }

        public boolean contains(int command) {
            return a.contains(command);
        }
    }
}
