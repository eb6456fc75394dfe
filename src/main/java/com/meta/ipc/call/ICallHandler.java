package com.meta.ipc.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Handles the calls made under one name (IPC.onCall). Returning CallResult.Continue() lets the
 * handler with the next priority take the call.
 */
public interface ICallHandler<In, Out> {

    @NonNull
    CallResult<Out> onCall(@Nullable In args);
}
