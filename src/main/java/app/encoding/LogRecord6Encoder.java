package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord6. Stateless; use the shared instance.
 */
public final class LogRecord6Encoder implements ObjectEncoder {
    public static final LogRecord6Encoder instance = new LogRecord6Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord6 declares no encoded fields, so nothing is written.
    }
}
