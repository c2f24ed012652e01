package app.intent;

/**
 * Holds the action that the suspending blocks built in this package run.
 */
public class ActionHost {
    public final HostAction action;

    public ActionHost(HostAction action) {
        this.action = action;
    }
}
