/*
 * Builds the processor array for audio output: the caller's processors in their given order, then
 * a new silence-skipping processor and a trailing processor. Both added processors are also kept
 * in fields for direct access.
 */
package app.audio;

/**
 * Base sound processor collection.
 */
public final class AudioProcessorChain {
    public final AudioProcessor[] audioProcessors;
    public final SilenceSkippingProcessor silenceSkipper;
    public final TrailingProcessor trailingProcessor;

    public AudioProcessorChain(AudioProcessor... processors) {

        SilenceSkippingProcessor silenceSkippingProcessor = new SilenceSkippingProcessor();
        TrailingProcessor trailingProcessor = new TrailingProcessor();
        // Two extra slots are reserved. With no arguments, the array holds just the two appended
        // processors.
        this.audioProcessors = new AudioProcessor[processors.length + 2];
        System.arraycopy(processors, 0, this.audioProcessors, 0, processors.length);
        this.silenceSkipper = silenceSkippingProcessor;
        this.trailingProcessor = trailingProcessor;
        this.audioProcessors[processors.length] = this.silenceSkipper;
        this.audioProcessors[processors.length + 1] = this.trailingProcessor;
    }
}
