package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for ServiceConfig. Stateless; use the shared instance.
 */
public final class ServiceConfigEncoder implements ObjectEncoder {
    public static final ServiceConfigEncoder instance = new ServiceConfigEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // ServiceConfig declares no encoded fields, so nothing is written.
    }
}
