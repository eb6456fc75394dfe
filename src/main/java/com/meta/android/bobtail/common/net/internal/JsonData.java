package com.meta.android.bobtail.common.net.internal;

/**
 * A type that builds itself from a response's JSON text; the HTTP clients use it to hand a
 * callback the parsed result.
 */
public interface JsonData<T> {

    T fromJson(String json);
}
