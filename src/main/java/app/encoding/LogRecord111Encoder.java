package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord111. Stateless; use the shared instance.
 */
public final class LogRecord111Encoder implements ObjectEncoder {
    public static final LogRecord111Encoder instance = new LogRecord111Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord111 declares no encoded fields, so nothing is written.
    }
}
