package app.cache;

/** Something whose images are cached under a key it gives. */
public interface CacheKeySource {
    String getKey();
}
