/*
 * A singleton ValueEncoder. Its static block runs once at class load. It builds a ProtoTagImpl
 * with tag 1, adds tags 2 and 3 through nested static calls, gives every tag
 * NumberEncoding.DEFAULT, and hands the nested result to a static helper.
 */
package app.util;

import com.google.android.gms.internal.ads.nh1;

import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class ProtoEncoderV1 implements ValueEncoder {

    public static final ProtoEncoderV1 INSTANCE = new ProtoEncoderV1();

    static {
        Class<ProtoTag> tag1Type = ProtoTag.class;
        Class<ProtoTag> tag2Type = ProtoTag.class;
        Class<ProtoTag> tag3Type = ProtoTag.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        nh1.u(nh1.j(tag3Type, nh1.d(nh1.j(tag2Type, nh1.d(nh1.j(tag1Type, new ProtoTagImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.d_2.v(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
