package specs;

/** One background job: its id and the class that does it. */
public final class TaskSpec {
    public final String id;
    public final String workerClassName;

    public TaskSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
