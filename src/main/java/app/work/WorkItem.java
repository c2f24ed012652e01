package app.work;

/** Identifies one run of a work spec: its id and generation. */
public final class WorkItem {
    public final String workSpecId;
    public final int generation;

    public WorkItem(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
