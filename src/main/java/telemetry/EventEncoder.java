package telemetry;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Encoder for EventInfo and EventRef. Stateless; use the shared instance.
 */
public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder instance = new EventEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        EventInfo record = (EventInfo) value;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // EventInfo declares no encoded fields, so nothing is written.
    }
}
