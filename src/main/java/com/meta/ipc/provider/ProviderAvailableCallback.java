package com.meta.ipc.provider;

import androidx.annotation.NonNull;

/**
 * Async IPC.get: called with the provider's client proxy once the server has it.
 */
public interface ProviderAvailableCallback<T extends FunctionProvider> {

    void onProviderAvailable(@NonNull T provider);
}
