/*
 * Job adding CompletableJob to ThemeColor; the constructor forwards parent and active flag.
 */
package app.selnolin;

public class ActiveJob extends ThemeColor implements CompletableJob {
    public ActiveJob(coroutine.ExecutionContext parent, boolean active) {
        super(parent, active);
    }
}
