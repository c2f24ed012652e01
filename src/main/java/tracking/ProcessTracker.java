package tracking;

import java.util.HashSet;
import java.util.Set;

/** The ids of the background jobs running now. */
public final class ProcessTracker {
    public final Set<String> running = new HashSet<>();

    public synchronized boolean start(String id) {
        return running.add(id);
    }

    public synchronized void stop(String id) {
        running.remove(id);
    }
}
