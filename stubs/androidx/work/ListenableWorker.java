// Stand-in for androidx.work:work-runtime (ListenableWorker), which Maven Central does not serve as a jar.
package androidx.work;

import android.content.Context;

import java.util.UUID;

/** A unit of background work that reports its outcome through a future. */
public abstract class ListenableWorker {
    private final Context mAppContext;
    private final UUID mId;

    public ListenableWorker(Context appContext, UUID id) {
        mAppContext = appContext;
        mId = id;
    }

    public final UUID getId() {
        return mId;
    }

    /** Starts the work; the future completes with the worker's result. */
    public abstract z7.a_2 startWork();
}
