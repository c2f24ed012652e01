package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord97. Stateless; use the shared instance.
 */
public final class LogRecord97Encoder implements ObjectEncoder {
    public static final LogRecord97Encoder instance = new LogRecord97Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord97 declares no encoded fields, so nothing is written.
    }
}
