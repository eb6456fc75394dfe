package com.meta.ipc.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meta.ipc.util.ParcelableValues;

/**
 * A named call sent through the server to the call handlers registered under its key.
 */
public class Call<T> implements Parcelable {

    private final String mKey;
    private final T mArgs;

    public Call(String key, T args) {
        mKey = key;
        mArgs = args;
    }

    @SuppressWarnings("unchecked")
    protected Call(Parcel in) {
        mKey = in.readString();
        ParcelableValues values = in.readParcelable(ParcelableValues.class.getClassLoader());
        mArgs = values == null ? null : (T) values.getValueOrNull(0);
    }

    public String getKey() {
        return mKey;
    }

    public T getArgs() {
        return mArgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeParcelable(new ParcelableValues(new Object[]{mArgs}), flags);
    }

    @NonNull
    @Override
    public String toString() {
        return "Call{key=" + mKey + ", args=" + mArgs + "}";
    }

    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel in) {
            return new Call<>(in);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };
}
