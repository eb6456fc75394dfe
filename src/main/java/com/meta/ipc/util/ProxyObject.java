/*
 * Declares a single accessor, getObject, that returns a value of type T.
 */
package com.meta.ipc.util;

public interface ProxyObject<T> {

    T getObject();
}
