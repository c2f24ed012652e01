package i2;

import android.content.Context;

import androidx.work.ListenableWorker;

/**
 * Asks an expedited worker for its notification and moves it to the foreground before it runs: a
 * completes when that is done; b the context, c the work spec, d the worker, n the updater. p
 * counts the foreground requests made.
 */
public final class r_2 {
    public static int p;

    public final j2.k_2 a = new j2.k_2();
    public final Context b;
    public final app.work.r_2 c;
    public final ListenableWorker d;
    public final y1.g_2 n;

    public r_2(Context context, app.work.r_2 workSpec, ListenableWorker worker, y1.g_2 updater) {
        this.b = context;
        this.c = workSpec;
        this.d = worker;
        this.n = updater;
        p++;
    }
}
