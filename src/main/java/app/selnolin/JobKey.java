package app.selnolin;

/**
 * Key of a job context element. KEY marks contexts whose stack frames are walked.
 */
public final class JobKey {
    public static final JobKey KEY = new JobKey();
}
