package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord53. Stateless; use the shared instance.
 */
public final class LogRecord53Encoder implements ObjectEncoder {
    public static final LogRecord53Encoder instance = new LogRecord53Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord53 declares no encoded fields, so nothing is written.
    }
}
