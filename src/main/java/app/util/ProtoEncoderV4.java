/*
 * A singleton ValueEncoder. Its static block runs at class load, builds a single ProtoTagImpl with
 * tag 1 and NumberEncoding.DEFAULT, and passes it to a static helper.
 */
package app.util;

import com.google.android.gms.internal.ads.nh1;

import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class ProtoEncoderV4 implements ValueEncoder {

    public static final ProtoEncoderV4 INSTANCE = new ProtoEncoderV4();

    static {
        Class<ProtoTag> tag1Type = ProtoTag.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        nh1.u(nh1.j(tag1Type, new ProtoTagImpl(1, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.d_2.v(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

}
