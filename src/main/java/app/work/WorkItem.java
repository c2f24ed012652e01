/*
 * Value key for one run of a work spec, usable in hash maps and sets: two items are equal only
 * when both the spec id and the generation match.
 */
package app.work;

/** Identifies one run of a work spec: its id and generation. */
public final class WorkItem {
    public final String workSpecId;
    public final int generation;

    public WorkItem(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkItem && ((WorkItem) o).workSpecId.equals(workSpecId) && ((WorkItem) o).generation == generation;
    }

    @Override
    public int hashCode() {
        // Runs of the same spec get different hashes: generations 1 and 2 of one id hash exactly 1
        // apart.
        return workSpecId.hashCode() * 31 + generation;
    }
}
