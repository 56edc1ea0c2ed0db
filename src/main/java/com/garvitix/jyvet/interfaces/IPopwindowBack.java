/*
 * Single callback that hands one typed item back through result.
 */
package com.garvitix.jyvet.interfaces;

public interface IPopwindowBack<T>{
    public void result(T item);
}
