package app.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A step of the audio output chain: it takes PCM buffers of its input format and gives buffers of
 * its output format. An inactive processor is skipped.
 */
public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Sets the input format; returns the output format, or c_2.NOT_SET if the processor stays inactive. */
    c_2 configure(c_2 inputAudioFormat);

    boolean isActive();

    void queueInput(ByteBuffer inputBuffer);

    void queueEndOfStream();

    /** The output produced so far; the buffer is handed over and must be read before the next call. */
    ByteBuffer getOutput();

    boolean isEnded();

    /** Drops pending data and applies the configured format. */
    void flush();

    /** Back to the state before configure. */
    void reset();
}
