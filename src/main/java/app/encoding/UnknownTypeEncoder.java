/*
 * Fallback ValueEncoder that never encodes and instead throws EncodingFailure naming the value's
 * class.
 */
package app.encoding;

import encoders.EncoderContext;
import encoders.EncodingFailure;
import encoders.ValueEncoder;

public final class UnknownTypeEncoder implements ValueEncoder {
    public static final UnknownTypeEncoder instance = new UnknownTypeEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderContext encoderContext = (EncoderContext) obj2;
        // A null value throws NullPointerException from getClass; anonymous and local classes have
        // no canonical name, so their message ends in null.
        throw new EncodingFailure("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
    }
}
