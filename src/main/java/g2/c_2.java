package g2;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.work.r_2;

import work.cache.o_2;

/**
 * Keeps the work that runs in the foreground and waits for constraints: p by run id, q the work
 * specs whose constraints r watches; d is the lock. b holds the processor f.
 */
public final class c_2 {
    public final Host b;
    public final Object d = new Object();
    public final Map p = new LinkedHashMap();
    public final Set q = new HashSet();
    public final Tracker r = new Tracker();

    public c_2(o_2 processor) {
        this.b = new Host(processor);
    }

    /** Watches the constraints of workSpec when it has any. */
    public void e(r_2 workSpec) {
        if (workSpec.b()) {
            synchronized (d) {
                p.put(h2.f_2.a(workSpec), workSpec);
                q.add(workSpec);
                r.b(q);
            }
        }
    }

    /** Where the background work runs: its processor f. */
    public static final class Host {
        public final o_2 f;

        public Host(o_2 f) {
            this.f = f;
        }
    }

    /** The work specs whose constraints are watched. */
    public static final class Tracker {
        public final Set<r_2> tracked = new HashSet<>();

        /** Watches exactly specs from now on. */
        public synchronized void b(Collection specs) {
            tracked.clear();
            tracked.addAll(specs);
        }
    }
}
