package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord14. Stateless; use the shared instance.
 */
public final class LogRecord14Encoder implements ObjectEncoder {
    public static final LogRecord14Encoder instance = new LogRecord14Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord14 declares no encoded fields, so nothing is written.
    }
}
