package app.selnolin;

import scheduler.DispatcherFactory;
import scheduler.SchedulerState;

public abstract class Symbols {
    public static final DispatcherFactory defaultMode = DispatcherFactory.INSTANCE;

    public static final SchedulerState emptyState;

    static {
        // Reads CoreSettings so that it is initialized before the scheduler state.
        int defaultValue = CoreSettings.defaultValue;
        emptyState = SchedulerState.INSTANCE;
    }
}
