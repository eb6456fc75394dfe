package com.meta.ipc.util.converter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The converter of an ArrayList whose items are all Parcelable.
 */
public class ParcelableArrayListConverter implements Converter<ArrayList<?>> {

    @Override
    public boolean convertible(Object value) {
        if (!(value instanceof ArrayList)) {
            return false;
        }
        for (Object item : (ArrayList<?>) value) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeList((ArrayList<?>) value);
    }

    @Override
    public ArrayList<?> read(Parcel source) {
        return source.readArrayList(getClass().getClassLoader());
    }
}
