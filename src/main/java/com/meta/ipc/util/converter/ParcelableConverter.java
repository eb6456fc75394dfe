package com.meta.ipc.util.converter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The converter of Parcelable.
 */
public class ParcelableConverter implements Converter<Parcelable> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Parcelable;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeParcelable((Parcelable) value, 0);
    }

    @Override
    public Parcelable read(Parcel source) {
        return source.readParcelable(getClass().getClassLoader());
    }
}
