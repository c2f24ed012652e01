package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord114. Stateless; use the shared instance.
 */
public final class LogRecord114Encoder implements ObjectEncoder {
    public static final LogRecord114Encoder instance = new LogRecord114Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord114 declares no encoded fields, so nothing is written.
    }
}
