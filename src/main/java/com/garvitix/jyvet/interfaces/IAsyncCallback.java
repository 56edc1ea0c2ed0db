/*
 * Adds an error path to the completion callback; ErrorInfo carries the thrown error plus a public
 * isHandled flag.
 */
package com.garvitix.jyvet.interfaces;

public interface IAsyncCallback<T> extends IAsyncComplete<T> {
    public void onError(ErrorInfo e);

    public static class ErrorInfo {
        public ErrorInfo(Throwable err) {
            error = err;
        }

        public Throwable error;
        public boolean isHandled;
    }
}
