package app.core;

/**
 * Stand-in for ExoPlayer 2.11.8's upstream.DefaultAllocator (the app carries ExoPlayer renamed;
 * ExoPlayer is served only as AARs). The stand-in player loads nothing, so nothing is allocated.
 */
public final class BufferAllocator {
    public final int individualAllocationSize = 65536;
}
