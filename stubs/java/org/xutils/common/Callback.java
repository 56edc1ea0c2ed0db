// Stand-in for xUtils3's org.xutils.common.Callback: the callback interfaces that the HTTP stand-in
// (org.xutils.HttpManager) calls on the main thread, the handle a request returns, and the
// exception that reports a cancelled request.
package org.xutils.common;

public interface Callback {

    /**
     * Result of one request: onSuccess or onError (or onCancelled), then always onFinished.
     */
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /**
     * A CommonCallback that would also be offered a cached reply; the stand-in keeps no cache, so
     * onCache is never called.
     */
    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {
        boolean onCache(ResultType result);
    }

    /**
     * Handle of a running request.
     */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
