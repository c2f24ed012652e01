package results;

/**
 * Outcome of a version check: status is -1 to use the local version, 1 for the remote one and 0
 * when neither exists.
 */
public final class LoadResult {
    public int localVersion;
    public int remoteVersion;
    public int status;
}
