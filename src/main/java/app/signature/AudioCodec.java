package app.signature;

import dialog.MessageDialogBuilder;

/**
 * Buffers are exchanged as plain objects; callers cast them.
 */
public interface AudioCodec {

  void queueInputBuffer(MessageDialogBuilder inputBuffer);

	Object dequeueInputBuffer();

	Object dequeueOutputBuffer();

  /** Flushes the decoder. */
  void flush();

  /** Releases the decoder. */
  void release();
}
