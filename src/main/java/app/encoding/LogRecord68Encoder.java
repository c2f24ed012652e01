package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord68. Stateless; use the shared instance.
 */
public final class LogRecord68Encoder implements ObjectEncoder {
    public static final LogRecord68Encoder instance = new LogRecord68Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord68 declares no encoded fields, so nothing is written.
    }
}
