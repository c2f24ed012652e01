package telemetry;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Encoder for LogEvent and LogRef. Stateless; use the shared instance.
 */
public final class LogEncoder implements ObjectEncoder {
    public static final LogEncoder instance = new LogEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        LogEvent record = (LogEvent) value;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogEvent declares no encoded fields, so nothing is written.
    }
}
