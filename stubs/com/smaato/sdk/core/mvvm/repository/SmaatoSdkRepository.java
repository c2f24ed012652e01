// Stand-in for the Smaato SDK (com.smaato.android.sdk): SmaatoSdkRepository.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for the SDK's view models. There is no ad server behind the stand-in: a load only ever
 * ends in an error.
 */
public class SmaatoSdkRepository {
    /** The ads loaded so far (none, here). */
    public List<Object> ads = new ArrayList<>();
    /** Why the last load failed. */
    public Throwable lastError;

    /** Gives the loaded ads to the consumer. */
    public static void m(SmaatoSdkRepository repository, Consumer<Object> consumer) {
        consumer.accept(repository.ads);
    }

    /** Gives the failure to the consumer. */
    public static void l(Consumer<Object> consumer, Throwable error) {
        consumer.accept(error);
    }

    /** Keeps the ads of a finished load. */
    public static void a(SmaatoSdkRepository repository, List<Object> loaded) {
        repository.ads = new ArrayList<>(loaded);
    }

    /** Requests an ad for the ad space into the list; no server answers, so the load fails. */
    public static void d(SmaatoSdkRepository repository, List<Object> into, String adSpaceId, String publisherId, String format) {
        repository.lastError = new IllegalStateException("No ad available for ad space " + adSpaceId);
    }
}
