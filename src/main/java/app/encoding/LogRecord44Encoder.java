package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord44. Stateless; use the shared instance.
 */
public final class LogRecord44Encoder implements ObjectEncoder {
    public static final LogRecord44Encoder instance = new LogRecord44Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord44 declares no encoded fields, so nothing is written.
    }
}
