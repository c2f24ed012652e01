package encoding;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** How usage events are sent: on which executor, and at most how often. */
public final class EventConfig {
    /** The shortest time between two sends, in milliseconds. */
    public static final long interval = 30L * 60L * 1000L;

    public final Executor executor;
    public long lastSent;

    public EventConfig() {
        this(Executors.newSingleThreadExecutor());
    }

    public EventConfig(Executor executor) {
        this.executor = executor;
    }
}
