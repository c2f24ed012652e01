package com.applovin.exoplayer2.d;

import java.util.List;

import app.download.CleanTask;

/** Background job of the sync task (kind 6): the queued entries of the kind are taken up by the task. */
public final class z_2 implements Runnable {
    public final Object a;
    public final int b;
    public final List c;
    public final int d;

    public z_2(Object task, int kind, List entries, int type) {
        this.a = task;
        this.b = kind;
        this.c = entries;
        this.d = type;
    }

    @Override
    public void run() {
        ((CleanTask) a).applyState(true);
    }
}
