package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord56. Stateless; use the shared instance.
 */
public final class LogRecord56Encoder implements ObjectEncoder {
    public static final LogRecord56Encoder instance = new LogRecord56Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord56 declares no encoded fields, so nothing is written.
    }
}
