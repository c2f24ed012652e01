package a2;

import android.os.Handler;
import android.os.Looper;

import app.tasks.MultiTaskRunnable;
import app.work.r_2;

/** Hands work specs to the scheduler a once their start time has come. d counts the delays set. */
public final class a_2 {
    public static int d;

    public final g2.c_2 a;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(g2.c_2 scheduler) {
        this.a = scheduler;
    }

    /** Schedules workSpec after delayMillis. */
    public void a(r_2 workSpec, long delayMillis) {
        d++;
        handler.postDelayed(new MultiTaskRunnable(8, this, workSpec), delayMillis);
    }
}
