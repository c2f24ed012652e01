// Stand-in for Google Mobile Ads mediation adapters (com.google.android.gms:play-services-ads): AbstractAdViewAdapter.
package com.google.ads.mediation;

/** The base of the AdMob mediation adapters; it serves no ads here. */
public abstract class AbstractAdViewAdapter {
}
