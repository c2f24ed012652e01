package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord40. Stateless; use the shared instance.
 */
public final class LogRecord40Encoder implements ObjectEncoder {
    public static final LogRecord40Encoder instance = new LogRecord40Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord40 declares no encoded fields, so nothing is written.
    }
}
