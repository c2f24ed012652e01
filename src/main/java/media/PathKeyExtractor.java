package media;

import java.util.function.Function;

/**
 * Sort key of a list entry. Kind 1: the text of a uri, so storage uris sort by their path.
 */
public final class PathKeyExtractor implements Function<Object, String> {
    public final int kind;

    public PathKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final String apply(Object entry) {
        return String.valueOf(entry);
    }
}
