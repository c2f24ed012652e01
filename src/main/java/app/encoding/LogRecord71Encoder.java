package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord71. Stateless; use the shared instance.
 */
public final class LogRecord71Encoder implements ObjectEncoder {
    public static final LogRecord71Encoder instance = new LogRecord71Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord71 declares no encoded fields, so nothing is written.
    }
}
