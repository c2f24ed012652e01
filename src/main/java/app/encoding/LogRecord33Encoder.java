package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord33. Stateless; use the shared instance.
 */
public final class LogRecord33Encoder implements ObjectEncoder {
    public static final LogRecord33Encoder instance = new LogRecord33Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord33 declares no encoded fields, so nothing is written.
    }
}
