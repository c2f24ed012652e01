package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord39. Stateless; use the shared instance.
 */
public final class LogRecord39Encoder implements ObjectEncoder {
    public static final LogRecord39Encoder instance = new LogRecord39Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord39 declares no encoded fields, so nothing is written.
    }
}
