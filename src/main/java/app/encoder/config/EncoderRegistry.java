package app.encoder.config;

import encoders.ObjectEncoder;

/**
 * Where an EncodingSetup registers the encoder for each record type.
 */
public interface EncoderRegistry {
    EncoderRegistry register(Class<?> type, ObjectEncoder encoder);
}
