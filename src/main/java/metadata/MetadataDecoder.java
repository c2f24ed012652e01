package metadata;

/**
 * Decodes the metadata carried in one kind of stream.
 */
public interface MetadataDecoder {
}
