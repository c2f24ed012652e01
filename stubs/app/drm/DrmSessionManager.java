package app.drm;

/** Stand-in for ExoPlayer 2.11.8's drm.DrmSessionManager (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public interface DrmSessionManager {
}
