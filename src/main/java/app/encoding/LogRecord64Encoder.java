package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord64. Stateless; use the shared instance.
 */
public final class LogRecord64Encoder implements ObjectEncoder {
    public static final LogRecord64Encoder instance = new LogRecord64Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord64 declares no encoded fields, so nothing is written.
    }
}
