package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord84. Stateless; use the shared instance.
 */
public final class LogRecord84Encoder implements ObjectEncoder {
    public static final LogRecord84Encoder instance = new LogRecord84Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord84 declares no encoded fields, so nothing is written.
    }
}
