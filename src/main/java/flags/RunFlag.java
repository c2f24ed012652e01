package flags;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set while a run has been posted and has not started yet, so it is posted only once. */
public final class RunFlag {
    public final AtomicBoolean running = new AtomicBoolean(false);
}
