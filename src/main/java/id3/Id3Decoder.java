package id3;

import metadata.MetadataDecoder;

/**
 * Decoder for ID3 metadata. framePredicate chooses which frames are kept; null keeps them all.
 */
public final class Id3Decoder implements MetadataDecoder {
    public final Object framePredicate;

    public Id3Decoder(Object framePredicate) {
        this.framePredicate = framePredicate;
    }
}
