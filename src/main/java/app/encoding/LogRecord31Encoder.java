package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord31. Stateless; use the shared instance.
 */
public final class LogRecord31Encoder implements ObjectEncoder {
    public static final LogRecord31Encoder instance = new LogRecord31Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord31 declares no encoded fields, so nothing is written.
    }
}
