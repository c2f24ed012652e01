package h2;

import app.work.WorkItem;
import app.work.r_2;

/** Helpers of work specs. */
public final class f_2 {

    private f_2() {
    }

    /** The id of a work spec's current run. */
    public static WorkItem a(r_2 workSpec) {
        return new WorkItem(workSpec.a, 0);
    }
}
