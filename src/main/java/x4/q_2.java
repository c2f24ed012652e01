package x4;

import com.google.android.gms.internal.ads.hg;

/** The ads code's flag store: d is the instance, c reads a flag's value. */
public final class q_2 {
    public static final q_2 d = new q_2();

    public final FlagReader c = new FlagReader();

    /** Reads feature flags. */
    public static final class FlagReader {
        public Object a(hg flag) {
            return flag.l();
        }
    }
}
