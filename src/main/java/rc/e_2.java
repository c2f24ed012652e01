package rc;

import app.coroutines.JobContext;
import app.coroutines.SuspendCallback;

/**
 * A continuation that hands its result on to the continuation n. p is what g6.u1_2 needs to install
 * the thread state of n's context when n is resumed in place.
 */
public abstract class e_2 implements SuspendCallback {
    public final SuspendCallback n;
    public final Object p;

    protected e_2(SuspendCallback n, Object p) {
        this.n = n;
        this.p = p;
    }

    @Override
    public JobContext getContext() {
        return n.getContext();
    }
}
