package com.meta.ipc.event;

import androidx.annotation.Nullable;

/**
 * An event observer that decides whether the event goes on to the observers after it: return
 * false to consume it.
 */
public interface ContinueExecutionObserver<T> {

    boolean onEvent(@Nullable T value);
}
