package u8;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Runs b once its referent is collected; it stays in the set a until then. */
public final class n_2 extends PhantomReference {
    public final Set a;
    public final Runnable b;

    public n_2(Object referent, ReferenceQueue queue, Set set, Runnable action) {
        super(referent, queue);
        this.a = set;
        this.b = action;
        set.add(this);
    }
}
