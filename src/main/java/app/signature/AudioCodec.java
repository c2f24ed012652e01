package app.signature;

/**
 * Buffers are exchanged as plain objects; callers cast them.
 */
public interface AudioCodec {

  void queueInputBuffer(ByteBufferHolder inputBuffer);

	Object dequeueInputBuffer();

	Object dequeueOutputBuffer();

  /** Flushes the decoder. */
  void flush();

  /** Releases the decoder. */
  void release();
}
