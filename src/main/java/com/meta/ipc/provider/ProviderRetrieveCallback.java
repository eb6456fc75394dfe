package com.meta.ipc.provider;

import androidx.annotation.NonNull;

/**
 * Async IPC.get that also hears failures (provider not found, proxy not built).
 */
public interface ProviderRetrieveCallback<T extends FunctionProvider> extends ProviderAvailableCallback<T> {

    void onError(@NonNull Exception e);
}
