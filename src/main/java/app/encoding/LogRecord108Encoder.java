package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord108. Stateless; use the shared instance.
 */
public final class LogRecord108Encoder implements ObjectEncoder {
    public static final LogRecord108Encoder instance = new LogRecord108Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord108 declares no encoded fields, so nothing is written.
    }
}
