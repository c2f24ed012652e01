package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord32. Stateless; use the shared instance.
 */
public final class LogRecord32Encoder implements ObjectEncoder {
    public static final LogRecord32Encoder instance = new LogRecord32Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord32 declares no encoded fields, so nothing is written.
    }
}
