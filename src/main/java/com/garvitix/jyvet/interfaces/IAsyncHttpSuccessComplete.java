package com.garvitix.jyvet.interfaces;

import android.util.Log;

import org.xutils.common.Callback;

/**
 * IAsyncHttpComplete for callers that handle only onSuccess and onFinished: errors are logged,
 * cancels are ignored and no cached reply is used. Any of these can still be overridden.
 */
public abstract class IAsyncHttpSuccessComplete<T> implements IAsyncHttpComplete<T> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.w("IAsyncHttpSuccess", "request failed: " + ex);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public boolean onCache(String result) {
        return false;
    }
}
