package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord107. Stateless; use the shared instance.
 */
public final class LogRecord107Encoder implements ObjectEncoder {
    public static final LogRecord107Encoder instance = new LogRecord107Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord107 declares no encoded fields, so nothing is written.
    }
}
