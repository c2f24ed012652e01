package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord115. Stateless; use the shared instance.
 */
public final class LogRecord115Encoder implements ObjectEncoder {
    public static final LogRecord115Encoder instance = new LogRecord115Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord115 declares no encoded fields, so nothing is written.
    }
}
