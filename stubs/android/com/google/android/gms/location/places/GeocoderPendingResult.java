// Stand-in for the old Places API's pending lookups (play-services-places, not served by any registry): runs a Geocoder lookup off the main thread and answers on it.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

final class GeocoderPendingResult<R extends Result> extends PendingResult<R> {

    interface Lookup<R> {
        R run();
    }

    private static final Executor WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "GeocoderLookup");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Lookup<R> lookup;
    private R result;
    private volatile boolean canceled;

    GeocoderPendingResult(Lookup<R> lookup) {
        this.lookup = lookup;
    }

    /** Runs the lookup on the calling thread (once) and gives its result. */
    @Override
    public synchronized R await() {
        if (result == null) {
            result = lookup.run();
        }
        return result;
    }

    /** The Geocoder bounds its own lookups, so the wait is not limited further. */
    @Override
    public R await(long time, TimeUnit unit) {
        return await();
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /** The lookup runs on a worker thread; the callback runs on the main thread unless cancelled first. */
    @Override
    public void setResultCallback(final ResultCallback<? super R> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final R answer = await();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!canceled) {
                            callback.onResult(answer);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
