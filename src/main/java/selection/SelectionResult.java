package selection;

/**
 * Outcome of a module choice: the two versions found, and the side chosen (-1 local, 1 remote,
 * 0 neither).
 */
public final class SelectionResult {
    public int localVersion = 0;
    public int remoteVersion = 0;
    public int selection = 0;
}
