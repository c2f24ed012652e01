package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord122. Stateless; use the shared instance.
 */
public final class LogRecord122Encoder implements ObjectEncoder {
    public static final LogRecord122Encoder instance = new LogRecord122Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord122 declares no encoded fields, so nothing is written.
    }
}
