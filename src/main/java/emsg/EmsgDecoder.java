package emsg;

import metadata.MetadataDecoder;

/**
 * Decoder for event message (emsg) metadata.
 */
public final class EmsgDecoder implements MetadataDecoder {
}
