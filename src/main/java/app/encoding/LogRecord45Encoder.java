package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord45. Stateless; use the shared instance.
 */
public final class LogRecord45Encoder implements ObjectEncoder {
    public static final LogRecord45Encoder instance = new LogRecord45Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord45 declares no encoded fields, so nothing is written.
    }
}
