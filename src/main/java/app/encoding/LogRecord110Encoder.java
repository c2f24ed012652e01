package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord110. Stateless; use the shared instance.
 */
public final class LogRecord110Encoder implements ObjectEncoder {
    public static final LogRecord110Encoder instance = new LogRecord110Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord110 declares no encoded fields, so nothing is written.
    }
}
