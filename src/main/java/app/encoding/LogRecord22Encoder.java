package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord22. Stateless; use the shared instance.
 */
public final class LogRecord22Encoder implements ObjectEncoder {
    public static final LogRecord22Encoder instance = new LogRecord22Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord22 declares no encoded fields, so nothing is written.
    }
}
