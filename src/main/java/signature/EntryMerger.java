package signature;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BinaryOperator;

/**
 * Merges the peak lists of two entries for the same band: the first list's peaks, then the
 * second's.
 */
public final class EntryMerger implements BinaryOperator<List<SignatureEntry>> {
    @Override
    public List<SignatureEntry> apply(List<SignatureEntry> first, List<SignatureEntry> second) {
        List<SignatureEntry> merged = new ArrayList<>(first);
        merged.addAll(second);
        return merged;
    }
}
