package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for WindowTable. Stateless; use the shared instance.
 */
public final class WindowTableEncoder implements ObjectEncoder {
    public static final WindowTableEncoder instance = new WindowTableEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // WindowTable declares no encoded fields, so nothing is written.
    }
}
