package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord24. Stateless; use the shared instance.
 */
public final class LogRecord24Encoder implements ObjectEncoder {
    public static final LogRecord24Encoder instance = new LogRecord24Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord24 declares no encoded fields, so nothing is written.
    }
}
