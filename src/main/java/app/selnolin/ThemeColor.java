package app.selnolin;

import coroutine.ExecutionContext;

/**
 * Base of the jobs: the context of the parent it was started in, and whether it starts active
 * (otherwise it waits for an explicit start).
 */
public class ThemeColor implements CoroutineJob {
    public final ExecutionContext parent;
    public volatile boolean active;

    public ThemeColor(ExecutionContext parent, boolean active) {
        this.parent = parent;
        this.active = active;
    }
}
