package wrapper;

import android.os.IInterface;

/** An object passed across a binder as its wrapper's binder. */
public interface WrappedObject extends IInterface {
}
