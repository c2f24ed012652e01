package query;

/** Column sets read from the media store. */
public final class Projections {
    /** A file's size and its last-modified time. */
    public static final String[] DEFAULT = {"_size", "date_modified"};

    private Projections() {
    }
}
