/*
 * Result and failure hooks, each with a matching post variant, typed by result T and error E.
 */
package com.tencent.klevin.base.retrofit;

public interface AsyncCallback<T, E> {

    void onGet(T t);

    void onFailure(E e);

    void postGet(T t);

    void postFailure(E e);

}
