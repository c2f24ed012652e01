package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord112. Stateless; use the shared instance.
 */
public final class LogRecord112Encoder implements ObjectEncoder {
    public static final LogRecord112Encoder instance = new LogRecord112Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord112 declares no encoded fields, so nothing is written.
    }
}
