package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord5. Stateless; use the shared instance.
 */
public final class LogRecord5Encoder implements ObjectEncoder {
    public static final LogRecord5Encoder instance = new LogRecord5Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord5 declares no encoded fields, so nothing is written.
    }
}
