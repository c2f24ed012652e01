package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord102. Stateless; use the shared instance.
 */
public final class LogRecord102Encoder implements ObjectEncoder {
    public static final LogRecord102Encoder instance = new LogRecord102Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord102 declares no encoded fields, so nothing is written.
    }
}
