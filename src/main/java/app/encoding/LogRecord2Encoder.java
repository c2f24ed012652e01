package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord2. Stateless; use the shared instance.
 */
public final class LogRecord2Encoder implements ObjectEncoder {
    public static final LogRecord2Encoder instance = new LogRecord2Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord2 declares no encoded fields, so nothing is written.
    }
}
