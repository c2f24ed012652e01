/*
 * Drops 16-bit PCM frames whose every sample has magnitude at most SILENCE_THRESHOLD, and counts
 * them in skippedFrames. Through f, configure activates it only while enabled and for 16-bit
 * encoding. flush then sets b, whose frame size c reads, so c needs configure and then flush
 * first.
 */
package app.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Leaves out the 16-bit PCM frames in which every channel stays below a threshold. Inactive
 * until enabled with setEnabled.
 */
public final class SilenceSkippingProcessor extends p_2 {
    public static final short SILENCE_THRESHOLD = 1024;

    public boolean enabled;
    public long skippedFrames;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public c_2 f(c_2 inputAudioFormat) {
        if (!enabled || inputAudioFormat.c != 2) {
            return c_2.NOT_SET;
        }
        return inputAudioFormat;
    }

    @Override
    public void c(ByteBuffer inputBuffer) {
        // For stereo 16-bit audio, frameSize is 4: a frame of samples 500 and -1024 is skipped,
        // and a frame of 0 and 1025 is copied whole.
        int frameSize = b.d;
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Sized for the whole input, since at most every byte is kept.
        ByteBuffer output = j(limit - position);
        inputBuffer.order(ByteOrder.nativeOrder());
        for (; position + frameSize <= limit; position += frameSize) {
            boolean silent = true;
            for (int offset = 0; offset < frameSize; offset += 2) {
                if (Math.abs(inputBuffer.getShort(position + offset)) > SILENCE_THRESHOLD) {
                    silent = false;
                    break;
                }
            }
            if (silent) {
                skippedFrames++;
            } else {
                for (int offset = 0; offset < frameSize; offset++) {
                    output.put(inputBuffer.get(position + offset));
                }
            }
        }
        inputBuffer.position(limit);
        output.flip();
    }

    @Override
    public void i() {
        // Reset also disables the processor, so setEnabled must be called again before the next
        // configure.
        enabled = false;
        skippedFrames = 0;
    }
}
