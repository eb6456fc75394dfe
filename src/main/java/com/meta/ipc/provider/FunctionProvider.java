package com.meta.ipc.provider;

/**
 * An interface whose implementation one process registers with IPC.provide and other processes
 * call through IPC.get.
 */
public interface FunctionProvider {
}
