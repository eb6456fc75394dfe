package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of String.
 */
public class StringConverter implements Converter<String> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof String;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeString((String) value);
    }

    @Override
    public String read(Parcel source) {
        return source.readString();
    }
}
