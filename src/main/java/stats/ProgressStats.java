package stats;

/**
 * Figures of one analysed recording: its sample rate, how many samples it had, and the peaks found
 * in it, grouped by band. kind tells what the stats belong to.
 */
public final class ProgressStats {
    public final int kind;
    public int sampleRate;
    public int sampleCount;
    public Object peaks;

    public ProgressStats(int kind) {
        this.kind = kind;
    }
}
