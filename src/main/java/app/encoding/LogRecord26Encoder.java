package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord26. Stateless; use the shared instance.
 */
public final class LogRecord26Encoder implements ObjectEncoder {
    public static final LogRecord26Encoder instance = new LogRecord26Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord26 declares no encoded fields, so nothing is written.
    }
}
