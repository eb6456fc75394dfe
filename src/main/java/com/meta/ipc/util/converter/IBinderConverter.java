package com.meta.ipc.util.converter;

import android.os.Parcel;
import android.os.IBinder;

/**
 * The converter of IBinder.
 */
public class IBinderConverter implements Converter<IBinder> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof IBinder;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeStrongBinder((IBinder) value);
    }

    @Override
    public IBinder read(Parcel source) {
        return source.readStrongBinder();
    }
}
