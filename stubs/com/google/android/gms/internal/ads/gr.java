// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): gr.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** The ISignalGeneratorCreator binder interface. */
public interface gr extends IInterface {
}
