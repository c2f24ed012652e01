package storage;

import java.util.ArrayList;

/**
 * A library cache whose loaded records are dropped when the library content changes.
 */
public final class CacheFile {
    public ArrayList records;
}
