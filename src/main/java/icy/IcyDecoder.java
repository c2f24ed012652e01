package icy;

import metadata.MetadataDecoder;

/**
 * Decoder for ICY (SHOUTcast) stream metadata.
 */
public final class IcyDecoder implements MetadataDecoder {
}
