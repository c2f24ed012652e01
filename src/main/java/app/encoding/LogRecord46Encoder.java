package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord46. Stateless; use the shared instance.
 */
public final class LogRecord46Encoder implements ObjectEncoder {
    public static final LogRecord46Encoder instance = new LogRecord46Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord46 declares no encoded fields, so nothing is written.
    }
}
