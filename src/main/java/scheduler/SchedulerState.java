package scheduler;

/**
 * Marker for a scheduler slot that holds no state.
 */
public final class SchedulerState {
    public static final SchedulerState INSTANCE = new SchedulerState();

    private SchedulerState() {
    }

    @Override
    public String toString() {
        return "EMPTY";
    }
}
