package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Double.
 */
public class DoubleConverter implements Converter<Double> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Double;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeDouble((Double) value);
    }

    @Override
    public Double read(Parcel source) {
        return source.readDouble();
    }
}
