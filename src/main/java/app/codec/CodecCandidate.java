package app.codec;

import com.google.android.exoplayer2.Format;

/** A decoder that may be chosen for a format. */
public interface CodecCandidate {
    boolean supports(Format format) throws CodecQueryException;
}
