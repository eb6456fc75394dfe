package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * Writes one kind of value to a Parcel and reads it back (ObjectParcelUtil picks the first
 * converter that finds a value convertible).
 */
public interface Converter<T> {

    boolean convertible(Object value);

    void write(Parcel dest, Object value) throws Exception;

    T read(Parcel source) throws Exception;
}
