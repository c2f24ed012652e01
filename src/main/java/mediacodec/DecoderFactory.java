package mediacodec;

/**
 * Finds the decoder used for raw (PCM) audio.
 */
public interface DecoderFactory {
    AudioDecoderInfo findRawAudioDecoderInfo();
}
