package com.meta.ipc.exception;

/**
 * A value of a type that cannot be written to or read from a Parcel.
 */
public class UnsupportedTypeException extends Exception {
    public UnsupportedTypeException(String message) {
        super(message);
    }

    public UnsupportedTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
