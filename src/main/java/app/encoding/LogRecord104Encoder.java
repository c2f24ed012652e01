package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord104. Stateless; use the shared instance.
 */
public final class LogRecord104Encoder implements ObjectEncoder {
    public static final LogRecord104Encoder instance = new LogRecord104Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord104 declares no encoded fields, so nothing is written.
    }
}
