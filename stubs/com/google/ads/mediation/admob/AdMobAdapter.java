// Stand-in for Google Mobile Ads mediation adapters (com.google.android.gms:play-services-ads): AdMobAdapter.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

/** The AdMob network's adapter; its class name keys the network extras of an ad request. */
public final class AdMobAdapter extends AbstractAdViewAdapter {
}
