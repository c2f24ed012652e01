package telemetry;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Encoder for MetricInfo and MetricRef. Stateless; use the shared instance.
 */
public final class MetricEncoder implements ObjectEncoder {
    public static final MetricEncoder instance = new MetricEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        MetricInfo record = (MetricInfo) value;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // MetricInfo declares no encoded fields, so nothing is written.
    }
}
