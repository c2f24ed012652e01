package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord35. Stateless; use the shared instance.
 */
public final class LogRecord35Encoder implements ObjectEncoder {
    public static final LogRecord35Encoder instance = new LogRecord35Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord35 declares no encoded fields, so nothing is written.
    }
}
