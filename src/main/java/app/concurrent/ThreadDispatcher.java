/*
 * Runs tasks either on a fixed pool of four background threads or on the main looper through a
 * handler built on the first main-thread post. The handler is created under a lock with a double
 * check and published through a volatile field, so later posts skip the lock. Pool threads come
 * from DispatcherThreadFactory, which is given this dispatcher. The main-thread check compares the
 * calling thread with the main looper's thread.
 */
package app.concurrent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadDispatcher extends androidx.appcompat.app.c_2 {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    public final ExecutorService backgroundPool;

    public ThreadDispatcher() {
        super(2);
        this.backgroundPool = Executors.newFixedThreadPool(4, new DispatcherThreadFactory(this));
    }

    // Creates an asynchronous handler; falls back to a plain one when the hidden constructor is unavailable.
    public static Handler createHandler(Looper looper) {
        // API 28 and above has the public async factory; below it, reflection reaches the
        // three-argument constructor, whose trailing true marks the handler async, and any
        // reflective failure yields an ordinary synchronous handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            return ctor.newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e2) {
            return new Handler(looper);
        }
    }

    public final void postToMainThread(Runnable task) {
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        // Once the check above has passed, the volatile read sees the published handler, so the
        // post never goes to a null field.
        this.mainHandler.post(task);
    }

    public final void runInBackground(Runnable task) {
        this.backgroundPool.execute(task);
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
