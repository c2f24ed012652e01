package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord109. Stateless; use the shared instance.
 */
public final class LogRecord109Encoder implements ObjectEncoder {
    public static final LogRecord109Encoder instance = new LogRecord109Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord109 declares no encoded fields, so nothing is written.
    }
}
