package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord117. Stateless; use the shared instance.
 */
public final class LogRecord117Encoder implements ObjectEncoder {
    public static final LogRecord117Encoder instance = new LogRecord117Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord117 declares no encoded fields, so nothing is written.
    }
}
