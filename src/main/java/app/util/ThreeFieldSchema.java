/*
 * Runs a nested chain of nh1 calls over MrecListener once at class load and passes the chain to
 * nh1.u. A single shared instance is exposed as an ObjectEncoder.
 */
package app.util;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import com.google.android.gms.internal.ads.nh1;

public final class ThreeFieldSchema implements ObjectEncoder {
    public static final ThreeFieldSchema instance = new ThreeFieldSchema();

    static {
        Class<MrecListener> type = MrecListener.class;
        ActivityHost encoding = ActivityHost.DEFAULT;
        // Tagging starts at 3 rather than 1: FieldTag carries 3, and the two nh1.d wrappers add 4
        // and then 5.
        nh1.u(nh1.j(type,
                nh1.d(nh1.j(type,
                nh1.d(nh1.j(type, new FieldTag(3, encoding)), 4, encoding)), 5, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.d_2.v(obj);
        ObjectWriter writer = (ObjectWriter) obj2;
        throw null;
    }
}
