/*
 * Two argument-less callbacks, show and hide, with no results returned.
 */
package com.garvitix.jyvet.interfaces;

public interface IFragmentChangeComplete {
    void show();
    void hide();
}
