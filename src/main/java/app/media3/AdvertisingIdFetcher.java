/*
 * Resolves the remote ID as the device advertising ID, read through Play services with the context
 * inherited from IdResolver.
 */
package app.media3;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.cache.IdResolver;

import java.io.IOException;

public final class AdvertisingIdFetcher extends IdResolver
{
    @Override
    public final String fetchRemoteId() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException
    {
        // Play services and I/O failures are not caught here; they reach the caller as declared.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
