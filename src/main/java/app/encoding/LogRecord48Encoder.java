package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord48. Stateless; use the shared instance.
 */
public final class LogRecord48Encoder implements ObjectEncoder {
    public static final LogRecord48Encoder instance = new LogRecord48Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord48 declares no encoded fields, so nothing is written.
    }
}
