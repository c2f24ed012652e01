package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord41. Stateless; use the shared instance.
 */
public final class LogRecord41Encoder implements ObjectEncoder {
    public static final LogRecord41Encoder instance = new LogRecord41Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord41 declares no encoded fields, so nothing is written.
    }
}
