package selection;

/**
 * Where a module is loaded from: selection is 1 for the remote version, -1 for the local one and
 * 0 when there is none.
 */
public final class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
