package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord75. Stateless; use the shared instance.
 */
public final class LogRecord75Encoder implements ObjectEncoder {
    public static final LogRecord75Encoder instance = new LogRecord75Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord75 declares no encoded fields, so nothing is written.
    }
}
