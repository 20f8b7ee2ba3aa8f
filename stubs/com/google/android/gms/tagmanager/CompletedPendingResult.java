// Stand-in for Google Tag Manager v4 (com.google.android.gms:play-services-tagmanager, served by no
// registry here). Tag management is not rebuilt: no container is ever loaded (the load reports a
// failed status) and pushed events are kept in an in-memory data layer only.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

/** A pending result that is already complete: callbacks get the result at once. */
final class CompletedPendingResult<R extends Result> extends PendingResult<R> {

    private final R result;
    private boolean canceled;

    CompletedPendingResult(R result) {
        this.result = result;
    }

    /**
     * This can be called again and never blocks, unlike Play services, which throws once a result
     * is consumed.
     */
    @Override
    public R await() {
        return result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        return result;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        if (!canceled) {
            callback.onResult(result);
        }
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
