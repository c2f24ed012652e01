package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord58. Stateless; use the shared instance.
 */
public final class LogRecord58Encoder implements ObjectEncoder {
    public static final LogRecord58Encoder instance = new LogRecord58Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord58 declares no encoded fields, so nothing is written.
    }
}
