package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord81. Stateless; use the shared instance.
 */
public final class LogRecord81Encoder implements ObjectEncoder {
    public static final LogRecord81Encoder instance = new LogRecord81Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord81 declares no encoded fields, so nothing is written.
    }
}
