package wrapper;

import android.os.IInterface;

/** The handle a remote loader returns for a loaded module. */
public interface LoaderHandle extends IInterface {
}
