package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Long.
 */
public class LongConverter implements Converter<Long> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Long;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeLong((Long) value);
    }

    @Override
    public Long read(Parcel source) {
        return source.readLong();
    }
}
