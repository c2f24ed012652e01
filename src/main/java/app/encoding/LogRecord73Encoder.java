package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord73. Stateless; use the shared instance.
 */
public final class LogRecord73Encoder implements ObjectEncoder {
    public static final LogRecord73Encoder instance = new LogRecord73Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord73 declares no encoded fields, so nothing is written.
    }
}
