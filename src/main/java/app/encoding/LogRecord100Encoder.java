package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord100. Stateless; use the shared instance.
 */
public final class LogRecord100Encoder implements ObjectEncoder {
    public static final LogRecord100Encoder instance = new LogRecord100Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord100 declares no encoded fields, so nothing is written.
    }
}
