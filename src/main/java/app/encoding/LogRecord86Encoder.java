package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord86. Stateless; use the shared instance.
 */
public final class LogRecord86Encoder implements ObjectEncoder {
    public static final LogRecord86Encoder instance = new LogRecord86Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord86 declares no encoded fields, so nothing is written.
    }
}
