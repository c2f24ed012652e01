package setup;

/** How background work runs: the most jobs at once. */
public final class WorkConfig {
    public final int maxJobs;

    public WorkConfig(int maxJobs) {
        this.maxJobs = maxJobs;
    }
}
