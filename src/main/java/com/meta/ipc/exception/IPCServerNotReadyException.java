package com.meta.ipc.exception;

/**
 * The IPC server is not connected yet.
 */
public class IPCServerNotReadyException extends Exception {
    public IPCServerNotReadyException() {
        super("IPC server is not ready");
    }
}
