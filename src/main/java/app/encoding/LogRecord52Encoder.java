package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord52. Stateless; use the shared instance.
 */
public final class LogRecord52Encoder implements ObjectEncoder {
    public static final LogRecord52Encoder instance = new LogRecord52Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord52 declares no encoded fields, so nothing is written.
    }
}
