package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

/** The player's listener set: hands each event to every listener added. */
public final class p_2 {
    /** One event, given to each listener in turn. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Told, after a burst of events, which kinds of events it held. */
    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }

    public final CopyOnWriteArraySet<Object> a = new CopyOnWriteArraySet<>();

    public final void a(Object listener) {
        a.add(listener);
    }

    public final void b(Object listener) {
        a.remove(listener);
    }

    /** Sends the event to every listener now. */
    public final void c(a_2 event) {
        for (Object listener : a) {
            event.invoke(listener);
        }
    }
}
