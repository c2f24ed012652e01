package metadata;

import com.google.android.exoplayer2.Format;

/**
 * Tells which formats carry metadata it can decode and creates the decoder for them.
 */
public interface DecoderProvider {
    boolean isMetadataFormat(Format format);

    MetadataDecoder createDecoder(Format format);
}
