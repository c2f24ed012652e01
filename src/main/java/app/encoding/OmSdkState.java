package app.encoding;

/** Whether the measurement SDK has been activated; sessions can only be made after that. */
public final class OmSdkState {
    public static final OmSdkState instance = new OmSdkState();

    public boolean activated;
}
