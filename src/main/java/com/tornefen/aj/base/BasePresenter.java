/*
 * A presenter bound to a view of type V: attach, start, detach.
 */
package com.tornefen.aj.base;

public interface BasePresenter<V> {

    void start();

    void attachView(V view);

    void detachView();
}
