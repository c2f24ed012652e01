// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): zzl.
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/** An ad request as sent over the binder: every targeting value, in the order of its fields. */
public final class zzl {
    /**
     * The values are only kept in one array; the library's class holds them as named fields and
     * can be written to a Parcel, which this stub cannot.
     */
    public final Object[] values;

    public zzl(int versionCode, long birthday, Bundle extras, int gender, List<?> keywords, boolean isTestDevice,
            Object tagForChildDirectedTreatment, boolean manualImpressionsEnabled, String publisherProvidedId,
            Object searchAdRequest, Location location, String contentUrl, Bundle networkExtras, String contentUrl2,
            List<?> categoryExclusions, String requestAgent, String requestPackage, Object isDesignedForFamilies,
            Object adInfo, Object tagForUnderAgeOfConsent, String maxAdContentRating, List<?> neighboringContentUrls,
            String requestAgent2, String adString, Object httpTimeoutMillis, int requestOrigin) {
        this.values = new Object[]{versionCode, birthday, extras, gender, keywords, isTestDevice,
                tagForChildDirectedTreatment, manualImpressionsEnabled, publisherProvidedId, searchAdRequest, location,
                contentUrl, networkExtras, contentUrl2, categoryExclusions, requestAgent, requestPackage,
                isDesignedForFamilies, adInfo, tagForUnderAgeOfConsent, maxAdContentRating, neighboringContentUrls,
                requestAgent2, adString, httpTimeoutMillis, requestOrigin};
    }
}
