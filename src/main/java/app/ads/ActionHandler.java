package app.ads;

/** Handles an action sent from an ad's content; true when it was handled. */
public interface ActionHandler {
    boolean handleAction(String action);
}
