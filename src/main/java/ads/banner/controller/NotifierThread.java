package ads.banner.controller;

/** The worker of a NotifierController: runs its job, then whatever job is pending, until none is left. */
public final class NotifierThread extends Thread {
    public final NotifierController controller;
    public volatile boolean running = true;
    public volatile Runnable pendingTask;

    public NotifierThread(NotifierController controller, Runnable task) {
        this.controller = controller;
        this.pendingTask = task;
    }

    @Override
    public final void run() {
        Runnable task;
        while ((task = this.controller.takePending(this)) != null) {
            task.run();
        }
    }
}
