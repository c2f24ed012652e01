/*
 * A singleton ValueEncoder. Its static block runs once at class load and builds a chain of eight
 * ProtoTag entries, numbered 1 to 8, each with NumberEncoding.DEFAULT.
 */
package app.util;

import com.google.android.gms.internal.ads.nh1;

import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class ProtoEncoderV5 implements ValueEncoder {

    public static final ProtoEncoderV5 INSTANCE = new ProtoEncoderV5();

    static {
        Class<ProtoTag> tag1Type = ProtoTag.class;
        Class<ProtoTag> tag2Type = ProtoTag.class;
        Class<ProtoTag> tag3Type = ProtoTag.class;
        Class<ProtoTag> tag4Type = ProtoTag.class;
        Class<ProtoTag> tag5Type = ProtoTag.class;
        Class<ProtoTag> tag6Type = ProtoTag.class;
        Class<ProtoTag> tag7Type = ProtoTag.class;
        Class<ProtoTag> tag8Type = ProtoTag.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Tag numbers rise by one per nesting level: the innermost call holds tag 1 and the
        // outermost wrap adds tag 8. Adding a field means one more wrap level with the next
        // number.
        nh1.u(nh1.j(tag8Type,
                nh1.d(nh1.j(tag7Type,
                nh1.d(nh1.j(tag6Type,
                nh1.d(nh1.j(tag5Type,
                nh1.d(nh1.j(tag4Type,
                nh1.d(nh1.j(tag3Type, nh1.d(nh1.j(tag2Type, nh1.d(nh1.j(tag1Type, new ProtoTagImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6,
                encoding)), 7, encoding)), 8, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.d_2.v(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

}
