package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord80. Stateless; use the shared instance.
 */
public final class LogRecord80Encoder implements ObjectEncoder {
    public static final LogRecord80Encoder instance = new LogRecord80Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord80 declares no encoded fields, so nothing is written.
    }
}
