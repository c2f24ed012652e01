package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord19. Stateless; use the shared instance.
 */
public final class LogRecord19Encoder implements ObjectEncoder {
    public static final LogRecord19Encoder instance = new LogRecord19Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord19 declares no encoded fields, so nothing is written.
    }
}
