package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord99. Stateless; use the shared instance.
 */
public final class LogRecord99Encoder implements ObjectEncoder {
    public static final LogRecord99Encoder instance = new LogRecord99Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord99 declares no encoded fields, so nothing is written.
    }
}
