/*
 * Wraps an array of values as a Parcelable, passing both directions to ObjectParcelUtil. Both
 * directions rethrow its checked UnsupportedTypeException as a RuntimeException.
 */
package com.meta.ipc.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meta.ipc.exception.UnsupportedTypeException;

import java.util.Arrays;

public class ParcelableValues implements Parcelable {

    private final Object[] mValues;

    public static final Parcelable.Creator<ParcelableValues> CREATOR = new ParcelableValuesCreator();

    /**
     * The array is stored as given, so later changes by the caller are visible through getValues
     * and getValue.
     */
    public ParcelableValues(Object[] values) {
        this.mValues = values;
    }

    public ParcelableValues(Parcel parcel) {
        try {
            mValues = ObjectParcelUtil.read(parcel);
        } catch (UnsupportedTypeException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Object getValue(int index) {
        // Throws for an out-of-range index, and for any index if the array is null.
        return mValues[index];
    }

    public Object getValueOrNull(int index) {
        // Only indexes past the end return null; a negative index still reaches getValue and
        // throws.
        return index >= getValuesCount() ? null : getValue(index);
    }

    public Object[] getValues() {
        return mValues;
    }

    public int getValuesCount() {
        // A null array counts as zero values.
        return mValues == null ? 0 : mValues.length;
    }

    @Override
    @NonNull
    public String toString() {
        return Arrays.toString(mValues);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            ObjectParcelUtil.write(dest, mValues);
        } catch (UnsupportedTypeException e) {
            throw new RuntimeException(e);
        }
    }
}
