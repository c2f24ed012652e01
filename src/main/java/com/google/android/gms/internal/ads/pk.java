package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Date;

import encoding.EventConfig;
import encoding.Timer;

/**
 * Decides on the event executor whether the usage events may be sent now (at most once per
 * interval) and completes the source either way.
 */
public final class pk implements Runnable {
    public final EventConfig a;
    public final Date b;
    public final long c;
    public final Timer d;
    public final TaskCompletionSource e;

    public pk(EventConfig config, Date date, long interval, Timer timer, TaskCompletionSource source) {
        this.a = config;
        this.b = date;
        this.c = interval;
        this.d = timer;
        this.e = source;
    }

    @Override
    public void run() {
        long now = b.getTime();
        boolean due;
        synchronized (a) {
            due = now - a.lastSent >= c;
            if (due) {
                a.lastSent = now;
            }
        }
        e.trySetResult(Boolean.valueOf(due));
    }
}
