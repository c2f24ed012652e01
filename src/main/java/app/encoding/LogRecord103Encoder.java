package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord103. Stateless; use the shared instance.
 */
public final class LogRecord103Encoder implements ObjectEncoder {
    public static final LogRecord103Encoder instance = new LogRecord103Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord103 declares no encoded fields, so nothing is written.
    }
}
