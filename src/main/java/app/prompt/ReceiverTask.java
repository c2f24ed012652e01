package app.prompt;

/**
 * Reports once per run of the app that the user followed a link of the app's web page: the first
 * run marks the session manager as registered and sends the task's code with the purchase state
 * to the report log; later runs do nothing.
 */
public final class ReceiverTask implements Runnable {
    public final SessionManager manager;
    public final int code;

    public ReceiverTask(SessionManager manager, int code) {
        this.manager = manager;
        this.code = code;
    }

    @Override
    public final void run() {
        synchronized (this.manager) {
            if (this.manager.receiverRegistered) {
                return;
            }
            this.manager.receiverRegistered = true;
        }
        this.manager.reportStatus(this.code);
    }
}
