package registry;

import encoding.ConfigBuilder;
import encoders.ObjectEncoder;

import java.util.HashMap;

/**
 * Collects the encoder registered for each type; a later registration for the same type replaces
 * the earlier one.
 */
public final class EncoderBuilder implements ConfigBuilder {
    public final HashMap<Class<?>, ObjectEncoder> encoders = new HashMap<>();

    public EncoderBuilder register(Class<?> type, ObjectEncoder encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
