package app.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of the audio processors: keeps the pending and current formats (b the input, c the output
 * format) and the output buffer. Subclasses work out their output format in f, write their output
 * into the buffer that j hands out, and free their state in i.
 */
public abstract class p_2 implements AudioProcessor {
    public c_2 b = c_2.NOT_SET;
    public c_2 c = c_2.NOT_SET;
    public c_2 pendingInputFormat = c_2.NOT_SET;
    public c_2 pendingOutputFormat = c_2.NOT_SET;
    public ByteBuffer buffer = EMPTY_BUFFER;
    public ByteBuffer outputBuffer = EMPTY_BUFFER;
    public boolean inputEnded;

    @Override
    public final c_2 configure(c_2 inputAudioFormat) {
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = f(inputAudioFormat);
        return isActive() ? pendingOutputFormat : c_2.NOT_SET;
    }

    @Override
    public boolean isActive() {
        return pendingOutputFormat != c_2.NOT_SET;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        c(inputBuffer);
    }

    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    @Override
    public boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public final void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        b = pendingInputFormat;
        c = pendingOutputFormat;
    }

    @Override
    public final void reset() {
        flush();
        buffer = EMPTY_BUFFER;
        pendingInputFormat = c_2.NOT_SET;
        pendingOutputFormat = c_2.NOT_SET;
        b = c_2.NOT_SET;
        c = c_2.NOT_SET;
        i();
    }

    /** Makes the output buffer hold at least size bytes, empty, and returns it. */
    public final ByteBuffer j(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    /** The output format for the given input format, or c_2.NOT_SET to stay inactive. */
    public abstract c_2 f(c_2 inputAudioFormat);

    /** Takes the remaining bytes of the input buffer. */
    public abstract void c(ByteBuffer inputBuffer);

    /** Frees what the subclass holds when the processor is reset. */
    public abstract void i();
}
