package app.audio;

import java.nio.ByteBuffer;

/**
 * Changes the playback speed of PCM audio by taking frames at a fractional step (a higher speed
 * also raises the pitch). Inactive at speed 1.
 */
public final class TrailingProcessor extends p_2 {
    public float speed = 1.0f;
    /** Position of the next frame to take, in frames of the current input buffer. */
    public double readPosition;

    public void setSpeed(float speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    @Override
    public c_2 f(c_2 inputAudioFormat) {
        if (speed == 1.0f || inputAudioFormat.d <= 0) {
            return c_2.NOT_SET;
        }
        return inputAudioFormat;
    }

    @Override
    public void c(ByteBuffer inputBuffer) {
        int frameSize = b.d;
        int start = inputBuffer.position();
        int frames = (inputBuffer.limit() - start) / frameSize;
        int outputFrames = (int) Math.max(0, Math.ceil((frames - readPosition) / speed));
        ByteBuffer output = j(outputFrames * frameSize);
        double position = readPosition;
        while (position < frames) {
            int frame = (int) position;
            for (int offset = 0; offset < frameSize; offset++) {
                output.put(inputBuffer.get(start + frame * frameSize + offset));
            }
            position += speed;
        }
        readPosition = position - frames;
        inputBuffer.position(start + frames * frameSize);
        output.flip();
    }

    @Override
    public void i() {
        speed = 1.0f;
        readPosition = 0;
    }
}
