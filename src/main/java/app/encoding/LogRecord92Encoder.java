package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord92. Stateless; use the shared instance.
 */
public final class LogRecord92Encoder implements ObjectEncoder {
    public static final LogRecord92Encoder instance = new LogRecord92Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord92 declares no encoded fields, so nothing is written.
    }
}
