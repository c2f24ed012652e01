package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord60. Stateless; use the shared instance.
 */
public final class LogRecord60Encoder implements ObjectEncoder {
    public static final LogRecord60Encoder instance = new LogRecord60Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord60 declares no encoded fields, so nothing is written.
    }
}
