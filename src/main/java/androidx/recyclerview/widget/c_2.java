package androidx.recyclerview.widget;

/**
 * Runs a job on a worker, keeping a failure of the job from ending the worker's thread. Made with
 * a NotificationSource, the job builds its notification and posts it.
 */
public final class c_2 implements Runnable {
    public final Runnable task;

    public c_2(Runnable task) {
        this.task = task;
    }

    /** Builds the source's notification on the worker, then posts it. */
    public c_2(ads.banner.controller.NotificationSource source) {
        this.task = () -> source.submitNotification(source.buildNotification());
    }

    /** Records a timing of an ad load under name. */
    public static void k(com.google.android.gms.internal.ads.da0 tracker, String name, long value) {
        tracker.put(name, value);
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
