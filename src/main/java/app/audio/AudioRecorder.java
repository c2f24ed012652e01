package app.audio;

/** One sample of a sliding percentile: its position in arrival order (rank) and its value (weight). */
public final class AudioRecorder {
    public int rank;
    public float weight;

    public AudioRecorder(int rank, float weight) {
        this.rank = rank;
        this.weight = weight;
    }
}
