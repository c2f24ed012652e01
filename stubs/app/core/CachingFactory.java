package app.core;

import java.util.HashMap;

/**
 * Stand-in for ExoPlayer 2.11.8's upstream.DefaultHttpDataSourceFactory (the app carries ExoPlayer
 * renamed; ExoPlayer is served only as AARs): the user agent and the default request properties.
 */
public final class CachingFactory {
    public final String userAgent;
    // The default request properties; callers cast it to the app's record type.
    public Object cache;

    public CachingFactory(String userAgent) {
        this.userAgent = userAgent;
        this.cache = new app.work.QueryCache(0);
    }
}
