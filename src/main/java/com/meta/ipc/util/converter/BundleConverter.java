package com.meta.ipc.util.converter;

import android.os.Parcel;
import android.os.Bundle;

/**
 * The converter of Bundle.
 */
public class BundleConverter implements Converter<Bundle> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Bundle;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeBundle((Bundle) value);
    }

    @Override
    public Bundle read(Parcel source) {
        return source.readBundle(getClass().getClassLoader());
    }
}
