package com.garvitix.jyvet.interfaces;

import org.xutils.common.Callback;

/**
 * Listener of one AppService request, wrapped in an HttpCallBack. The type argument is the bean the
 * reply is parsed into; onSuccess receives it on the main thread, onFinished always follows.
 */
public interface IAsyncHttpComplete<T> {
    public void onSuccess(T result);

    public void onError(Throwable ex, boolean isOnCallback);

    public void onCancelled(Callback.CancelledException cex);

    public void onFinished();

    public boolean onCache(String result);
}
