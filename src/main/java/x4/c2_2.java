package x4;

import android.view.ViewGroup;

/** The container that an ad's view is added to. */
public final class c2_2 {
    public final ViewGroup m;

    public c2_2(ViewGroup m) {
        this.m = m;
    }
}
