/*
 * Bundles the settings for an AudioTrack output and works out its buffer size once, in the
 * constructor. PCM output sizes the buffer from AudioTrack.getMinBufferSize, bounded by 250 ms and
 * 750 ms of samples times channels. Other encodings use a fixed rate per encoding, scaled to 250
 * ms. Every field is final, so changing any setting needs a new instance.
 */
package app.audio;

import android.media.AudioTrack;

import math.MathUtils;
import app.util.Checks;

/**
 * Configuration of the output audio track.
 */
public final class AudioOutputConfig {
    /**
     * Whether the AudioTrack will use PCM encoding.
     */
    public final boolean pcm;

    public final int sourceSampleRate;

    public final int sourceChannelCount;

    public final int outputChannelCount;

    /**
     * The output AudioTrack sampling rate.
     */
    public final int outputSampleRate;

    /**
     * The output AudioTrack channel config.
     */
    public final int channelConfig;

    /**
     * The output AudioTrack encoding type.
     */
    public final int encoding;

    /**
     * The output AudioTrack buffer size.
     */
    public final int bufferSize;

    public final boolean tunneling;

    public final boolean floatOutput;

    /**
     * The audio processors.
     */
    public final AudioProcessor[] audioProcessors;

    public AudioOutputConfig(boolean pcm,
                             int sourceSampleRate,
                             int sourceChannelCount,
                             int outputChannelCount,
                             int outputSampleRate,
                             int channelConfig,
                             int encoding,
                             boolean tunneling,
                             boolean floatOutput,
                             AudioProcessor[] processors) {
        this.pcm = pcm;
        this.sourceSampleRate = sourceSampleRate;
        this.sourceChannelCount = sourceChannelCount;
        this.outputChannelCount = outputChannelCount;
        this.outputSampleRate = outputSampleRate;
        this.channelConfig = channelConfig;
        this.encoding = encoding;
        // The branch picks the sizing rule. getMinBufferSize is consulted only for PCM, because
        // the raw path depends on nothing but the encoding.
        if (pcm) {
            bufferSize = getBufferSizePcm(AudioTrack.getMinBufferSize(outputSampleRate, channelConfig, encoding), outputChannelCount, outputSampleRate);
        } else {
            bufferSize = getBufferSizeRaw(encoding);
        }
        this.tunneling = tunneling;
        this.floatOutput = floatOutput;
        // Keeps the caller's array reference, so later writes to that array show through this
        // field.
        this.audioProcessors = processors;
    }

    private static int getBufferSizePcm(int minBufferSize, int channelCount, int sampleRate) {
        // -2 is AudioTrack.ERROR_BAD_VALUE, which the platform returns for an unsupported rate,
        // channel config or encoding; the state check fails rather than size a buffer from it.
        Checks.checkState(minBufferSize != -2);
        // Passes three values to MathUtils.constrainValue: four times the minimum, 250 ms of
        // samples times channels, and 750 ms times channels (never below the minimum). At 48000 Hz
        // stereo with a minimum of 15360, these are 61440, 24000 and 72000.
        return MathUtils.constrainValue(
                minBufferSize * 4,
                (int) (250000L * sampleRate / 1000000L) * channelCount,
                (int) Math.max(minBufferSize, 750000L * sampleRate / 1000000L * channelCount));
    }

    private static int getBufferSizeRaw(int encoding) {
        // Rate per encoding, used to size a 250 ms buffer.
        int rate;
        switch (encoding) {
            case 5:
                rate = 80000;
                break;
            case 6:
                rate = 768000;
                break;
            case 7:
                rate = 192000;
                break;
            case 8:
                rate = 2250000;
                break;
            case 14:
                rate = 3062500;
                break;
            case 17:
                rate = 336000;
                break;
            case 18:
                rate = 768000;
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Gives a quarter second at the chosen rate, with case 5 doubled first. Case 7 yields
        // 192000 * 250000 / 1000000 = 48000, and case 5 yields 40000 from 160000. The long literal
        // matters: 3062500 * 250000 would overflow int.
        return (int) ((encoding == 5 ? rate * 2 : rate) * 250000L / 1000000L);
    }
}
