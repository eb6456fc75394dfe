package com.meta.ipc.event;

import androidx.annotation.Nullable;

/**
 * Receives the events emitted under a name (IPC.on / IPC.emit), from any process.
 */
public interface EventObserver<T> {

    void onEvent(@Nullable T value);
}
