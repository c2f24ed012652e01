package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord119. Stateless; use the shared instance.
 */
public final class LogRecord119Encoder implements ObjectEncoder {
    public static final LogRecord119Encoder instance = new LogRecord119Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord119 declares no encoded fields, so nothing is written.
    }
}
