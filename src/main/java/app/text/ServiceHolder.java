package app.text;

import android.os.Handler;
import android.os.Looper;

/** The shared objects that the service providers hand out. */
public final class ServiceHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final DispatcherProvider dispatcher = new DispatcherProvider();
    public static final ServiceBuilder instance = new ServiceBuilder();

    private ServiceHolder() {
    }
}
