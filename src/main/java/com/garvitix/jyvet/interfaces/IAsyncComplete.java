/*
 * Single-method callback whose implementers receive the typed result through onComplete.
 */
package com.garvitix.jyvet.interfaces;

/**
 * 获取异步操作完成状态的接口
 */
public interface IAsyncComplete<T> {
    public void onComplete(T result);
}
