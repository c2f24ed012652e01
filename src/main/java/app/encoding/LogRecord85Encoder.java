package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord85. Stateless; use the shared instance.
 */
public final class LogRecord85Encoder implements ObjectEncoder {
    public static final LogRecord85Encoder instance = new LogRecord85Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord85 declares no encoded fields, so nothing is written.
    }
}
