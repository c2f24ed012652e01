package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord77. Stateless; use the shared instance.
 */
public final class LogRecord77Encoder implements ObjectEncoder {
    public static final LogRecord77Encoder instance = new LogRecord77Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord77 declares no encoded fields, so nothing is written.
    }
}
