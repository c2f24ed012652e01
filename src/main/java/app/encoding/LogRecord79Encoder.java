package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord79. Stateless; use the shared instance.
 */
public final class LogRecord79Encoder implements ObjectEncoder {
    public static final LogRecord79Encoder instance = new LogRecord79Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord79 declares no encoded fields, so nothing is written.
    }
}
