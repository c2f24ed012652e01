// Stand-in for androidx.work:work-runtime (Worker), which Maven Central does not serve as a jar.
package androidx.work;

/** A unit of background work run on a background thread. */
public abstract class Worker {

    /** What a worker shows while it runs as expedited work; a worker must supply its own. */
    public ForegroundInfo getForegroundInfo() {
        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
    }
}
