package app.signature;

/**
 * A decoder that works through its queued input one step per call.
 */
public interface BufferedDecoder {
    /** Decodes one queued buffer; false once the decoder has been released. */
    boolean decode() throws InterruptedException;
}
