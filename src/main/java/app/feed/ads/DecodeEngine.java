package app.feed.ads;

import org.brotli.dec.BrotliInputStream;

import java.io.IOException;
import java.io.InputStream;

import app.buffer.BufferHolder;
import app.download3.BitReader;
import app.media3.ScanException;

/**
 * Decodes Brotli-compressed streams into the caller's output slice of a BitReader. Also holds the
 * shared objects of an active decoding session (current, bufferHolder), released by its owner.
 */
public final class DecodeEngine {
    public static DecodeEngine instance;
    /** The session that is decoding now, or null. */
    public static Object current;
    public static BufferHolder bufferHolder;

    /** Prepares the state to read the compressed input. */
    public static void init(BitReader state, InputStream input) {
        if (state.stage != 0) {
            throw new IllegalStateException("State MUST be uninitialized");
        }
        try {
            state.input = new BrotliInputStream(input);
        } catch (IOException e) {
            throw new ScanException("Brotli stream header could not be read", e);
        }
        state.stage = 1;
    }

    /** Fills the output slice; outputCount is 0 at the end of the stream. */
    public void decode(BitReader state) {
        if (state.stage == 0) {
            throw new IllegalStateException("Can't decompress until initialized");
        }
        if (state.stage == 10) {
            throw new IllegalStateException("Can't decompress after close");
        }
        state.outputCount = 0;
        try {
            while (state.outputCount < state.outputLength) {
                int read = state.input.read(state.outputBuffer, state.outputOffset + state.outputCount,
                        state.outputLength - state.outputCount);
                if (read <= 0) {
                    break;
                }
                state.outputCount += read;
            }
        } catch (IOException e) {
            throw new ScanException("Corrupted Brotli stream", e);
        }
    }
}
