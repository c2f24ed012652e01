// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): co.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** The IAdOverlayCreator binder interface. */
public interface co extends IInterface {
}
