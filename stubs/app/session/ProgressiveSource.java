package app.session;

import android.net.Uri;

import app.core.LoadErrorPolicy;
import app.extractor.ExtractorProvider;
import app.media.Clock;

/** Stand-in for ExoPlayer 2.11.8's source.ProgressiveMediaSource (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs): the uri and how it would be loaded. */
public final class ProgressiveSource extends MediaSourceBase {
    public final Uri uri;
    public final Object dataSourceFactory;
    public final ExtractorProvider extractorsFactory;
    public final Clock clock;
    public final LoadErrorPolicy loadErrorHandlingPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public ProgressiveSource(Uri uri, Object dataSourceFactory, ExtractorProvider extractorsFactory, Clock clock, LoadErrorPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.clock = clock;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
