/*
 * Holds one media input: a main buffer grown on demand, an optional supplemental buffer, a
 * timestamp and a crypto-info holder. ensureCapacity allocates or enlarges the main buffer while
 * keeping the bytes already written, clear resets both buffers for reuse, and flipBuffers switches
 * them to reading.
 */
package app.signature;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferHolder extends DecoderInputBuffer {
    public ByteBuffer buffer;
    public final int bufferMode;
    public long timeUs;
    public final SignatureBuilder cryptoInfo = new SignatureBuilder(0);
    public boolean hasSupplemental;
    public ByteBuffer supplementalBuffer;

    public ByteBufferHolder(int bufferMode) {
        this.bufferMode = bufferMode;
    }

    @Override
    public final void clear() {
        super.clear();
        if (this.buffer != null) {
            this.buffer.clear();
        }
        if (this.supplementalBuffer != null) {
            this.supplementalBuffer.clear();
        }
        this.hasSupplemental = false;
    }

    /**
     * Only modes 1 (heap) and 2 (direct) can allocate; any other mode throws, reporting the
     * current capacity, or 0 when no buffer exists yet.
     */
    public final ByteBuffer allocateBuffer(int capacity) {
        int i = this.bufferMode;
        if (i == 1) {
            return ByteBuffer.allocate(capacity);
        }
        if (i == 2) {
            return ByteBuffer.allocateDirect(capacity);
        }
        Buffer buffer = this.buffer;
        throw new IllegalStateException("Buffer too small (" + (buffer == null ? 0 : buffer.capacity()) + " < " + capacity + ")");
    }

    public final void ensureCapacity(int requiredCapacity) {
        ByteBuffer newBuffer;
        if (this.buffer == null) {
            this.buffer = allocateBuffer(requiredCapacity);
            return;
        }
        int currentCapacity = this.buffer.capacity();
        int position = this.buffer.position();
        // Growth counts from the write position: capacity 100, position 80 and a request for 50
        // give a 130-byte buffer.
        int newCapacity = position + requiredCapacity;
        if (currentCapacity < newCapacity) {
            ByteBuffer newBuffer2 = allocateBuffer(newCapacity);
            newBuffer2.order(this.buffer.order());
            // The flip limits the copy to the written bytes, and put leaves the new buffer's
            // position at 80 in that example.
            if (position > 0) {
                this.buffer.flip();
                newBuffer2.put(this.buffer);
            }
            newBuffer = newBuffer2;
        } else {
            newBuffer = this.buffer;
        }
        this.buffer = newBuffer;
    }

    public final void flipBuffers() {
        this.buffer.flip();
        if (this.supplementalBuffer != null) {
            this.supplementalBuffer.flip();
        }
    }
}
