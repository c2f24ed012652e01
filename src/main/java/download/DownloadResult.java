package download;

/**
 * Outcome of one download: how many items were written (0 when it failed) and where the result
 * was stored (a file path, or a content uri under scoped storage).
 */
public final class DownloadResult {
    public int count;
    public String location;

    public DownloadResult(int count, String location) {
        this.count = count;
        this.location = location;
    }
}
