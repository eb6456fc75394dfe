package com.meta.ipc.exception;

import android.os.RemoteException;

/**
 * A remote call named a method the provider does not have.
 */
public class RemoteMethodNotFoundException extends RemoteException {
    public RemoteMethodNotFoundException(String message) {
        super(message);
    }
}
