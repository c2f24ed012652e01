/*
 * Holds a work spec id together with its progress data as a value that cannot be reassigned; both
 * arguments pass a not-null check before they are stored.
 */
package app.work;

import app.util.Checks;
import app.workdata.WorkData;

public final class WorkSpecProgress {
    public final String workSpecId;
    public final WorkData progress;
    
    public WorkSpecProgress(String workSpecId, WorkData progress) {
        Checks.checkNotNullParameter(workSpecId, "workSpecId");
        Checks.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
