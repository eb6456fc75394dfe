package com.meta.ipc.provider;

import android.os.Bundle;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.util.invoker.ClientMethodInvoker;

/**
 * @Desc Function provider remote proxy for client invocation.
 */
public class FunctionProviderRemoteProxy extends IIPCInterface.Stub {

    private final FunctionProvider mLocalProvider;
    private final ClientMethodInvoker mMethodInvoker;
    // used to send interfaces back to client
    private String[] mInterfaces = null;

    /**
     * @param localProvider The function provider bound locally, which handle client requests
     */
    public FunctionProviderRemoteProxy(FunctionProvider localProvider) {
        mLocalProvider = localProvider;
        // Dispatch is resolved against the provider's runtime class, not one of its interfaces.
        mMethodInvoker = new ClientMethodInvoker(localProvider.getClass(), localProvider);
    }

    /**
     * Computed lazily on first request. Class.getInterfaces lists only interfaces the class
     * declares directly, not those of its superclasses. This is unsynchronized, so two threads may
     * both compute it, with the same result.
     */
    private void ensureInterfaces() {
        if (mInterfaces == null) {
            Class<?>[] interfaceClasses = mLocalProvider.getClass().getInterfaces();
            String[] interfaces = new String[interfaceClasses.length];
            for (int i = 0; i < interfaceClasses.length; i++) {
                Class<?> interfaceCls = interfaceClasses[i];
                interfaces[i] = interfaceCls.getName();
            }
            mInterfaces = interfaces;
        }
    }


    @Override
    public Bundle call(Bundle data) throws RemoteException {
        // called by client, the function call is forwarded to local function provider
        return mMethodInvoker.invoke(data);
    }

    @Override
    public String[] getInterfaces() {
        ensureInterfaces();
        return mInterfaces;
    }
}
