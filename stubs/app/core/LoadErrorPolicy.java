package app.core;

/** Stand-in for ExoPlayer 2.11.8's upstream.DefaultLoadErrorHandlingPolicy (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class LoadErrorPolicy {
    public final int minimumLoadableRetryCount;

    public LoadErrorPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
