package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord76. Stateless; use the shared instance.
 */
public final class LogRecord76Encoder implements ObjectEncoder {
    public static final LogRecord76Encoder instance = new LogRecord76Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord76 declares no encoded fields, so nothing is written.
    }
}
