package telemetry;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Encoder for ClientInfo and ClientInfoRef. Stateless; use the shared instance.
 */
public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder instance = new ClientInfoEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        ClientInfo record = (ClientInfo) value;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // ClientInfo declares no encoded fields, so nothing is written.
    }
}
