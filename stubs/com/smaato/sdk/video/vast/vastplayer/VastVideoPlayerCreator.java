// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastVideoPlayerCreator.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;

/** Makes the video player of a VAST ad. */
public class VastVideoPlayerCreator {
    /** Passes the made player (or the failure) on, logging a failure. */
    public static void a(VastVideoPlayerCreator creator, Logger logger, NonNullConsumer<Either<?, ?>> consumer, Either<?, ?> result) {
        if (result.right() != null) {
            logger.error(LogDomain.VAST, "Video player could not be made: %s", result.right());
        }
        consumer.accept(result);
    }
}
