/*
 * A task queued by BackgroundListener that switches the owner's handler: action 0 unpauses it, and
 * 1 or any other value pauses it.
 */
package app.tasks2;

public final class PauseResumeTask implements Runnable {
    public final int action;
    public final BackgroundListener owner;

    public PauseResumeTask(BackgroundListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                owner.handler.unpauseAction();
                break;
            default:
                owner.handler.pauseAction();
                break;
        }
    }
}
