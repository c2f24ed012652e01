package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord121. Stateless; use the shared instance.
 */
public final class LogRecord121Encoder implements ObjectEncoder {
    public static final LogRecord121Encoder instance = new LogRecord121Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord121 declares no encoded fields, so nothing is written.
    }
}
