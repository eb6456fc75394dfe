/*
 * Parcelable creator that ParcelableValues exposes as CREATOR; it builds instances from a parcel
 * and allocates typed arrays.
 */
package com.meta.ipc.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValuesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ParcelableValues(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableValues[size];
    }
}
