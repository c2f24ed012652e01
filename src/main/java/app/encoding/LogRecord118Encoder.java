package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord118. Stateless; use the shared instance.
 */
public final class LogRecord118Encoder implements ObjectEncoder {
    public static final LogRecord118Encoder instance = new LogRecord118Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord118 declares no encoded fields, so nothing is written.
    }
}
