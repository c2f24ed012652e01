package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord105. Stateless; use the shared instance.
 */
public final class LogRecord105Encoder implements ObjectEncoder {
    public static final LogRecord105Encoder instance = new LogRecord105Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord105 declares no encoded fields, so nothing is written.
    }
}
