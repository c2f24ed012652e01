package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord116. Stateless; use the shared instance.
 */
public final class LogRecord116Encoder implements ObjectEncoder {
    public static final LogRecord116Encoder instance = new LogRecord116Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord116 declares no encoded fields, so nothing is written.
    }
}
