package androidx.recyclerview.widget;

/** Runs a job on a worker, keeping a failure of the job from ending the worker's thread. */
public final class c_2 implements Runnable {
    public final Runnable task;

    public c_2(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
