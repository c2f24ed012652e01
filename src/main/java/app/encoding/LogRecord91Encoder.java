package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord91. Stateless; use the shared instance.
 */
public final class LogRecord91Encoder implements ObjectEncoder {
    public static final LogRecord91Encoder instance = new LogRecord91Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord91 declares no encoded fields, so nothing is written.
    }
}
