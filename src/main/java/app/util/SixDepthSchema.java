/*
 * Runs a nested chain of nh1 calls over MrecListener once at class load and passes the chain to
 * nh1.u without keeping the outcome. A single shared instance is exposed as an ObjectEncoder.
 */
package app.util;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import com.google.android.gms.internal.ads.nh1;

public final class SixDepthSchema implements ObjectEncoder {
    public static final SixDepthSchema instance = new SixDepthSchema();

    static {
        Class<MrecListener> type = MrecListener.class;
        ActivityHost encoding = ActivityHost.DEFAULT;
        // Reading from the inside out, FieldTag carries tag 1, and the nh1.d wrappers add tags 2
        // through 6, all using ActivityHost.DEFAULT.
        nh1.u(nh1.j(type,
                nh1.d(nh1.j(type,
                nh1.d(nh1.j(type,
                nh1.d(nh1.j(type,
                nh1.d(nh1.j(type,
                nh1.d(nh1.j(type, new FieldTag(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)),
                6, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.d_2.v(obj);
        ObjectWriter writer = (ObjectWriter) obj2;
        throw null;
    }
}
