package app.codec;

/** Scores a decoder candidate; higher is better, negative means unknown. */
public interface DecoderScorer {
    int getScore(Object candidate);
}
