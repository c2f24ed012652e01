// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastTreeBuilder.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Set;

/** Builds the tree of a VAST document and its wrappers. */
public class VastTreeBuilder {
    /** Collects a result and passes the collection on. */
    public static void a(Set<VastResult> results, NonNullConsumer<Set<VastResult>> consumer, VastResult result) {
        results.add(result);
        consumer.accept(results);
    }

    /** Turns a parse result into a VastResult for the consumer, logging problems. */
    public static void b(VastTreeBuilder builder, NonNullConsumer<VastResult> consumer, Logger logger, ParseResult<?> result) {
        if (!result.errors.isEmpty()) {
            logger.warning(LogDomain.VAST, "VAST parsed with %d problem(s)", result.errors.size());
        }
        consumer.accept(new VastResult(result.value, result.errors));
    }
}
