package com.meta.ipc.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.ipc.util.ParcelableValues;

/**
 * Outcome of a call: handled with a value, failed with an exception, or not handled (Continue),
 * in which case the server passes the call on to the next handler.
 */
public class CallResult<T> implements Parcelable {

    private static final int STATE_CONTINUE = 0;
    private static final int STATE_HANDLED = 1;
    private static final int STATE_EXCEPTION = 2;

    private final int mState;
    private final T mValue;
    private final Throwable mThrowable;

    private CallResult(int state, T value, Throwable throwable) {
        mState = state;
        mValue = value;
        mThrowable = throwable;
    }

    @SuppressWarnings("unchecked")
    protected CallResult(Parcel in) {
        mState = in.readInt();
        ParcelableValues values = in.readParcelable(ParcelableValues.class.getClassLoader());
        mValue = values == null ? null : (T) values.getValueOrNull(0);
        mThrowable = (Throwable) in.readSerializable();
    }

    @NonNull
    public static <T> CallResult<T> Continue() {
        return new CallResult<>(STATE_CONTINUE, null, null);
    }

    @NonNull
    public static <T> CallResult<T> Handled(@Nullable T value) {
        return new CallResult<>(STATE_HANDLED, value, null);
    }

    @NonNull
    public static <T> CallResult<T> Exception(@NonNull Throwable throwable) {
        return new CallResult<>(STATE_EXCEPTION, null, throwable);
    }

    /**
     * True when a handler took the call, with a value or with an exception.
     */
    public boolean isHandled() {
        return mState != STATE_CONTINUE;
    }

    public boolean isException() {
        return mState == STATE_EXCEPTION;
    }

    @Nullable
    public T getValue() {
        return mValue;
    }

    @Nullable
    public Throwable getThrowable() {
        return mThrowable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mState);
        dest.writeParcelable(new ParcelableValues(new Object[]{mValue}), flags);
        dest.writeSerializable(mThrowable);
    }

    @NonNull
    @Override
    public String toString() {
        return "CallResult{state=" + mState + ", value=" + mValue + ", throwable=" + mThrowable + "}";
    }

    public static final Creator<CallResult> CREATOR = new Creator<CallResult>() {
        @Override
        public CallResult createFromParcel(Parcel in) {
            return new CallResult<>(in);
        }

        @Override
        public CallResult[] newArray(int size) {
            return new CallResult[size];
        }
    };
}
