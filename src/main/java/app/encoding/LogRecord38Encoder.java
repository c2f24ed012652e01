package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord38. Stateless; use the shared instance.
 */
public final class LogRecord38Encoder implements ObjectEncoder {
    public static final LogRecord38Encoder instance = new LogRecord38Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord38 declares no encoded fields, so nothing is written.
    }
}
