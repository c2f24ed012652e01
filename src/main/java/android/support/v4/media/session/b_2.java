package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

/** A controller callback registered with the session; told of every new playback state. */
public interface b_2 extends IInterface {
    void T2(PlaybackStateCompat state) throws RemoteException;
}
