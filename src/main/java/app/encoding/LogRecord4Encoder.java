package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord4. Stateless; use the shared instance.
 */
public final class LogRecord4Encoder implements ObjectEncoder {
    public static final LogRecord4Encoder instance = new LogRecord4Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord4 declares no encoded fields, so nothing is written.
    }
}
