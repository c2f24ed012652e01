package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord16. Stateless; use the shared instance.
 */
public final class LogRecord16Encoder implements ObjectEncoder {
    public static final LogRecord16Encoder instance = new LogRecord16Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord16 declares no encoded fields, so nothing is written.
    }
}
