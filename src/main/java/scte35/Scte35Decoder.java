package scte35;

import metadata.MetadataDecoder;

/**
 * Decoder for SCTE-35 splice information.
 */
public final class Scte35Decoder implements MetadataDecoder {
}
