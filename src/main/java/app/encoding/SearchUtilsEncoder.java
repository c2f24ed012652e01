package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for SearchUtils. Stateless; use the shared instance.
 */
public final class SearchUtilsEncoder implements ObjectEncoder {
    public static final SearchUtilsEncoder instance = new SearchUtilsEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // SearchUtils declares no encoded fields, so nothing is written.
    }
}
