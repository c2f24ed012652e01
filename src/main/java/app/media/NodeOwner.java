package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * A route provider service of another app: bound while it is started and has a discovery request
 * or route controllers.
 */
public final class NodeOwner implements ServiceConnection {
    public static final boolean DEBUG = false;

    public final Context context;
    public final ComponentName componentName;
    public CallbackAdapter callback;
    public boolean started;
    public boolean bound;
    /** The binder of the connected service, null while not connected. */
    public IBinder connection;
    /** The discovery request sent to the provider, if any. */
    public Object request;
    public final ArrayList controllers = new ArrayList();

    public NodeOwner(Context context, ComponentName componentName) {
        this.context = context;
        this.componentName = componentName;
    }

    /** Binds when the provider should be bound and unbinds when not. */
    public void updateBinding() {
        if (started && (request != null || !controllers.isEmpty())) {
            bind();
        } else {
            unbind();
        }
    }

    public void bind() {
        if (bound) {
            return;
        }
        Intent intent = new Intent("android.media.MediaRouteProviderService");
        intent.setComponent(componentName);
        try {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
    }

    public void unbind() {
        if (!bound) {
            return;
        }
        bound = false;
        connection = null;
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (bound) {
            connection = service;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connection = null;
    }

    @Override
    public String toString() {
        return "Service connection " + componentName.flattenToShortString();
    }
}
