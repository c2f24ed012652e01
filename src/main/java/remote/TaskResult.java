package remote;

/** Who sent a media button or command: package, process id and user id. */
public final class TaskResult {
    public final String packageName;
    public final int pid;
    public final int uid;

    public TaskResult(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
