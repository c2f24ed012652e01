package adsclient;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of the remote mobile-ads settings manager creator: calls go through remote.
 */
public final class SettingsManagerCreatorProxy implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator";

    public final IBinder remote;

    public SettingsManagerCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
