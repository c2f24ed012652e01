package com.applovin.exoplayer2.b;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.PrefetchScheduler;
import app.cache.UsageTask;
import app.media3.BaseAdActivity;

/**
 * Runnable of the app's own code, with a type code that picks the job, the object it works on and
 * one flag.
 * Type 5: PrefetchScheduler.schedule's job; shows the scheduler's entry on the activity in front,
 * flag saying whether this run continues an earlier one.
 */
public final class c0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final boolean c;

    public c0_2(int type, Object target, boolean flag) {
        this.a = type;
        this.b = target;
        this.c = flag;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 5: {
                PrefetchScheduler scheduler = (PrefetchScheduler) this.b;
                BaseAdActivity activity = NetworkApplication.instance.currentActivity;
                if (activity == null || activity.paused) {
                    return;
                }
                new UsageTask(scheduler, activity, this.c, 0).run();
                return;
            }
            default:
                return;
        }
    }
}
