/*
 * Keeps one process-wide Otto event bus behind a singleton, so callers register, unregister and
 * post through the same instance. Register and unregister log any exception with Timber instead of
 * throwing it, and posts made off the main thread are forwarded to the main looper.
 */
package ru.cyvatix;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import timber.log.Timber;

public final class BusProvider {

    private static final BusProvider BUS = new BusProvider();
    private Handler handler;
    private Bus otto;

    private BusProvider() {
        handler = new Handler(Looper.getMainLooper());
        otto = new Bus();
    }

    public static BusProvider getInstance() {
        return BUS;
    }

    public void register(Object object) {
        try {
            otto.register(object);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void unregister(Object object) {
        try {
            otto.unregister(object);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void post(final Object event) {
        // Thread ids are compared to detect the main thread. On any other thread, the handler
        // re-enters post on the main thread, where this check then passes.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            otto.post(event);
        } else {
            // Otto requires posting on the main thread
            handler.post(() -> post(event));
        }
    }
}
