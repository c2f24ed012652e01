package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord34. Stateless; use the shared instance.
 */
public final class LogRecord34Encoder implements ObjectEncoder {
    public static final LogRecord34Encoder instance = new LogRecord34Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord34 declares no encoded fields, so nothing is written.
    }
}
