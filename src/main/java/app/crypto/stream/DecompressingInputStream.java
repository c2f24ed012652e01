/*
 * Serves decoded bytes from a source stream through a shared DecodeEngine that keeps its progress
 * in this stream's own BitReader. The constructor binds the BitReader to the source with
 * DecodeEngine.init. The bulk read first drains the 256-byte local buffer, then points the
 * BitReader's output fields at the caller's array so the engine writes into it directly. The
 * single-byte read refills the local buffer through that bulk read, and close sets stage 10 and
 * closes the source once.
 */
package app.crypto.stream;

import java.io.IOException;
import java.io.InputStream;

import android.support.v4.media.d_2;

import util.nativestrings.NativeStrings;

import app.download3.BitReader;
import app.media3.CodeMapper;
import app.media3.ScanException;
import app.feed.ads.DecodeEngine;
import app.settings.BufferPool;

public final class DecompressingInputStream extends InputStream {

    //--- static fields ---
    public static final String decodedTag = NativeStrings.getInstance().decodeBytes(new byte[]{});

    static {
        NativeStrings.getInstance().decodeBytes(new byte[]{});
    }

    //--- instance fields ---
    public final BitReader state = new BitReader();
    /**
     * Local buffer used by the single-byte read; bytes from bufferPos up to bufferLimit are
     * unread, and bufferLimit is -1 after the end of the stream is reached.
     */
    public final byte []buffer;
    public int bufferPos;
    public int bufferLimit;

    public DecompressingInputStream(final InputStream is) throws IOException{
        // A null source is rejected before any buffer or engine setup, so no half-built state
        // exists.
        if (is == null) {
            StringBuilder builder = new StringBuilder().append(BufferPool.messagePrefix);
            throw new IllegalArgumentException(d_2.l(NativeStrings.getInstance(), new int[]{}, builder));
        }
        buffer = new byte[256];
        bufferPos = bufferLimit = 0;
        try {
            if (DecodeEngine.instance == null) {
                DecodeEngine.instance = new DecodeEngine();
            }
            // A ScanException here becomes an IOException that keeps the original as its cause.
            DecodeEngine.init(state, is);
        } catch (ScanException se) {
            StringBuilder builder = new StringBuilder().append(BufferPool.messagePrefix);
            throw new IOException(CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, builder), se);
        }
    }

    @Override
    public int read() throws IOException {
        // When the local buffer is used up, the bulk read sees no buffered bytes and goes straight
        // to the engine.
        if (bufferPos >= bufferLimit) {
            bufferLimit = read(buffer, 0, buffer.length);
            bufferPos = 0;
            if (bufferLimit == -1) {
                return -1;
            }
        }
        // Masking keeps a byte of 0xFF at 255, so it can't be mistaken for the end-of-stream value
        // -1.
        return buffer[bufferPos++] & 0xFF;
    }

    @Override
    public int read(byte []buf, int bufferOffset, int bufferLen) throws IOException {
        final BitReader state = this.state;
        if (bufferOffset < 0) {
            throw new IllegalArgumentException(BufferPool.messagePrefix + NativeStrings.getInstance().decodeBytes(new byte[]{}) + bufferOffset);
        }
        if (bufferLen < 0) {
            throw new IllegalArgumentException(BufferPool.messagePrefix + NativeStrings.getInstance().decodeString("") + bufferLen);
        }
        if (bufferOffset + bufferLen > buf.length) {
            throw new IllegalArgumentException(BufferPool.messagePrefix + NativeStrings.getInstance().decodeBytes(new byte[]{}) + (bufferOffset + bufferLen) +
                    NativeStrings.getInstance().decodeBytes(new byte[]{}) + buf.length);
        }
        if (bufferLen == 0) {
            return 0;
        }
        // The max clamps the -1 limit left at end of stream: limit -1 and pos 0 give 0, not a
        // negative copy length.
        int bufferedLen = Math.max(bufferLimit - bufferPos, 0);
        if (bufferedLen != 0) {
            bufferedLen = Math.min(bufferedLen, bufferLen);
            System.arraycopy(buffer, bufferPos, buf, bufferOffset, bufferedLen);
            bufferPos += bufferedLen;
            bufferOffset += bufferedLen;
            bufferLen -= bufferedLen;
            // The request was met from the local buffer alone, so the engine isn't called.
            if (bufferLen == 0) {
                return bufferedLen;
            }
        }
        final int streamLen;
        try {
            // The engine writes after the bytes already copied, at most bufferLen of them.
            // outputCount is reset so that it counts only this call's output.
            state.outputBuffer = buf;
            state.outputOffset = bufferOffset;
            state.outputLength = bufferLen;
            state.outputCount = 0;
            if (DecodeEngine.instance == null) {
                DecodeEngine.instance = new DecodeEngine();
            }
            DecodeEngine.instance.decode(state);
            streamLen = state.outputCount;
        } catch (ScanException se) {
            throw new IOException(BufferPool.messagePrefix + NativeStrings.getInstance().decodeInts(new int[]{}) + decodedTag, se);
        }
        if (streamLen == 0) {
            // end of stream: still hand out what was copied from the local buffer
            return bufferedLen == 0 ? -1 : bufferedLen;
        } else {
            // Example: 10 bytes buffered, 100 asked for and 40 decoded returns 50.
            return bufferedLen + streamLen;
        }
    }

    @Override
    public void close() throws IOException {
        if (DecodeEngine.instance == null) {
            DecodeEngine.instance = new DecodeEngine();
        }
        final BitReader state = this.state;
        if (state.stage == 0) {
            throw new IllegalStateException(BufferPool.messagePrefix + NativeStrings.getInstance().decodeString(""));
        }
        // stage 10 marks a closed reader
        if (state.stage != 10) {
            // Once stage is 10, later calls to close do nothing. Setting input to null ensures the
            // source is closed only once.
            state.stage = 10;
            if (state.input != null) {
                BufferPool.getInstance();
                state.input.close();
                state.input = null;
            }
        }
    }
}
