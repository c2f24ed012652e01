package app.extractor;

/**
 * Stand-in for ExoPlayer 2.11.8's extractor.DefaultExtractorsFactory (the app carries ExoPlayer
 * renamed; ExoPlayer is served only as AARs). The stand-in player has no extractors.
 */
public final class ExtractorProvider {
}
