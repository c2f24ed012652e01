package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord67. Stateless; use the shared instance.
 */
public final class LogRecord67Encoder implements ObjectEncoder {
    public static final LogRecord67Encoder instance = new LogRecord67Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord67 declares no encoded fields, so nothing is written.
    }
}
