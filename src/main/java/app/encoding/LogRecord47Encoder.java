package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord47. Stateless; use the shared instance.
 */
public final class LogRecord47Encoder implements ObjectEncoder {
    public static final LogRecord47Encoder instance = new LogRecord47Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord47 declares no encoded fields, so nothing is written.
    }
}
