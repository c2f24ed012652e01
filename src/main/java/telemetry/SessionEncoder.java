package telemetry;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Encoder for SessionInfo and SessionRef. Stateless; use the shared instance.
 */
public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder instance = new SessionEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        SessionInfo record = (SessionInfo) value;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // SessionInfo declares no encoded fields, so nothing is written.
    }
}
