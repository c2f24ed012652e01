package telemetry;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Encoder for CrashInfo and CrashRef. Stateless; use the shared instance.
 */
public final class CrashEncoder implements ObjectEncoder {
    public static final CrashEncoder instance = new CrashEncoder();

    @Override
    public final void encode(Object value, Object writer) {
        CrashInfo record = (CrashInfo) value;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // CrashInfo declares no encoded fields, so nothing is written.
    }
}
