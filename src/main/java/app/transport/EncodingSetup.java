package app.transport;

import app.encoder.config.EncoderRegistry;

/**
 * Registers the encoders of a set of record types.
 */
public interface EncodingSetup {
    void configure(EncoderRegistry registry);
}
