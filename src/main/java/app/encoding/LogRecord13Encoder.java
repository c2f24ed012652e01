package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord13. Stateless; use the shared instance.
 */
public final class LogRecord13Encoder implements ObjectEncoder {
    public static final LogRecord13Encoder instance = new LogRecord13Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord13 declares no encoded fields, so nothing is written.
    }
}
