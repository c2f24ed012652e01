package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord3. Stateless; use the shared instance.
 */
public final class LogRecord3Encoder implements ObjectEncoder {
    public static final LogRecord3Encoder instance = new LogRecord3Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord3 declares no encoded fields, so nothing is written.
    }
}
