package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord20. Stateless; use the shared instance.
 */
public final class LogRecord20Encoder implements ObjectEncoder {
    public static final LogRecord20Encoder instance = new LogRecord20Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord20 declares no encoded fields, so nothing is written.
    }
}
