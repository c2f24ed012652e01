package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord12. Stateless; use the shared instance.
 */
public final class LogRecord12Encoder implements ObjectEncoder {
    public static final LogRecord12Encoder instance = new LogRecord12Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord12 declares no encoded fields, so nothing is written.
    }
}
