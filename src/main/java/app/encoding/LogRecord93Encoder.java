package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord93. Stateless; use the shared instance.
 */
public final class LogRecord93Encoder implements ObjectEncoder {
    public static final LogRecord93Encoder instance = new LogRecord93Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord93 declares no encoded fields, so nothing is written.
    }
}
