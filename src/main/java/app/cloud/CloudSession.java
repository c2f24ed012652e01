package app.cloud;

/**
 * The session with the cloud storage. Sign-in never succeeds here, so there is no account and no
 * remote file is ever found.
 */
public final class CloudSession {
    public static final int STATUS_SIGNED_OUT = 0;

    private static CloudSession instance;

    public int status = STATUS_SIGNED_OUT;

    public static synchronized CloudSession getInstance() {
        if (instance == null) {
            instance = new CloudSession();
        }
        return instance;
    }

    /** The signed-in account of the kind, or null when not signed in. */
    public Object getAccount(int kind) {
        return null;
    }

    public int getStatus() {
        return status;
    }

    /** The remote file of the kind in the folder, or null when there is none (or no session). */
    public Object lookup(String folderId, int kind) {
        return null;
    }
}
