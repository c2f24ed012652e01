package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord25. Stateless; use the shared instance.
 */
public final class LogRecord25Encoder implements ObjectEncoder {
    public static final LogRecord25Encoder instance = new LogRecord25Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord25 declares no encoded fields, so nothing is written.
    }
}
