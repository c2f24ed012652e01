package app.version;

/**
 * Outcome of choosing between the local and the remote version of a module. selection is -1 for
 * the local one, 1 for the remote one and 0 when neither is available.
 */
public final class ModuleChoice {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
