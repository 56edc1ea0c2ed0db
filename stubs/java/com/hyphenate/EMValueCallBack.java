// Stand-in for the Hyphenate chat SDK's EMValueCallBack: the result of an asynchronous call that
// yields a value (joining a chat room), delivered on a background thread.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
