package androidx.mediarouter.app;

import java.util.ArrayList;

/** The dynamic route chooser: the routes found so far and the rows shown for them. */
public final class b0_2 {
    /** The rows shown: rebuilt from the routes on request. */
    public final class Rows {
        public final ArrayList shown = new ArrayList();

        public final void b() {
            shown.clear();
            shown.addAll(r);
        }
    }

    public final ArrayList r = new ArrayList();
    public final Rows s = new Rows();
    public long B;
}
