package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord57. Stateless; use the shared instance.
 */
public final class LogRecord57Encoder implements ObjectEncoder {
    public static final LogRecord57Encoder instance = new LogRecord57Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord57 declares no encoded fields, so nothing is written.
    }
}
