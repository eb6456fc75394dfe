package com.meta.ipc.exception;

/**
 * The IPC server holds no function provider under the asked name.
 */
public class ProviderNotFoundException extends Exception {
    public ProviderNotFoundException(String message) {
        super(message);
    }
}
