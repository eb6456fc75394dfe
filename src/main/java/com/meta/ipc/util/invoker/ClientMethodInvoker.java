/*
 * Runs a call in the receiving process from a Bundle built by the calling side, which holds the
 * method name, the parameter type names, the packed arguments and the caller's dispatcher. invoke
 * times and logs the call. invokeInternal resolves the method on the interface and runs it on the
 * chosen dispatcher or on the current thread. It then packs either the return value or the caught
 * exception into a new Bundle.
 */
package com.meta.ipc.util.invoker;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.meta.ipc.IPC;
import com.meta.ipc.dispatcher.Dispatcher;
import com.meta.ipc.exception.RemoteMethodNotFoundException;
import com.meta.ipc.util.ClassTypeUtil;
import com.meta.ipc.util.Logger;
import com.meta.ipc.util.ParcelableValues;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

/**
 * 本类在 Client 进程中被调用，用于解析并执行远程请求（来自于 Server 进程）。
 */
public class ClientMethodInvoker {
    private final Class<?> mInterfaceType;
    private final Object mClientInterfaceImpl;

    /**
     * @param interfaceType 接口的类
     * @param impl          接口的实现类
     */
    public ClientMethodInvoker(Class<?> interfaceType, Object impl) {
        mInterfaceType = interfaceType;
        mClientInterfaceImpl = impl;
    }

    /**
     * An unknown method or an unresolvable parameter type is thrown as
     * RemoteMethodNotFoundException. Any failure during invocation is returned in the Bundle under
     * key.throws instead of being thrown.
     */
    private Bundle invokeInternal(Bundle bundle, String calledMethodName, String[] calledMethodParameterType) throws RemoteException {
        if (calledMethodName == null || calledMethodParameterType == null) {
            throw new RemoteMethodNotFoundException("Method name or args type is null");
        }

        final Method method;
        try {
            // getMethod finds only public methods, matched on the exact parameter classes rebuilt
            // from the type names.
            method = mInterfaceType.getMethod(calledMethodName, ClassTypeUtil.toClass(calledMethodParameterType));
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            throw new RemoteMethodNotFoundException(String.format("Method %s not found,Types:%s", calledMethodName, Arrays.toString(calledMethodParameterType)));
        }

        ParcelableValues args = bundle.getParcelable("key.args");
        final Object[] values = args.getValues();
        try {
            Dispatcher dispatcher = bundle.getParcelable("key.dispatcher.context");

            Object ret;
            Dispatcher globalDispatcher = IPC.getInstance().getDispatcher();
            // The global dispatcher is used even when the caller sent its own; the caller's
            // dispatcher is only the second choice.
            if (globalDispatcher != null) {
                // client 在初始化时设置的 dispatcher
                ret = globalDispatcher.sync(() -> method.invoke(mClientInterfaceImpl, values));
            } else {
                // 若 client 未设置 dispatcher，且开启了线程一致性，则使用调用方传来的 dispatcher
                if (dispatcher != null && IPC.getInstance().isThreadConformanceEnabled()) {
                    ret = dispatcher.sync(() -> method.invoke(mClientInterfaceImpl, values));
                } else {
                    ret = method.invoke(mClientInterfaceImpl, values);
                }
            }

            Bundle result = new Bundle();
            // The return value is wrapped in a one-element array, which the calling side reads
            // back at index 0; a void method yields null there.
            result.putParcelable("key.value", new ParcelableValues(new Object[]{ret}));
            return result;
        } catch (Exception e) {
            Bundle result = new Bundle();
            // When method.invoke is called directly, an exception thrown by the target method
            // arrives here wrapped in InvocationTargetException, and that wrapper is what gets
            // serialized.
            result.putSerializable("key.throws", e);
            return result;
        }
    }

    private static String toMethodSignature(final Class<?> interfaceType, final Object impl, final String calledMethodName, final String[] calledMethodParameterType) {
        return String.format(Locale.ROOT, "%s(%s)#%s(%s)", interfaceType.getName(), impl.getClass().getName(), calledMethodName, Arrays.toString(calledMethodParameterType));
    }

    /**
     * 调用远程方法
     */
    public Bundle invoke(final Bundle bundle) throws RemoteException {
        long start = SystemClock.elapsedRealtime();
        // The class loader must be set before any get, because reading the Bundle unparcels its
        // contents, which include this library's classes.
        bundle.setClassLoader(this.getClass().getClassLoader());
        String calledMethodName = bundle.getString("key.called.method.name");
        String[] calledMethodParameterType = bundle.getStringArray("key.called.method.parameter.type");

        Bundle invocationResult = null;
        try {
            invocationResult = invokeInternal(bundle, calledMethodName, calledMethodParameterType);
        } finally {
            if (Logger.isDebug()) {
                long consumed = SystemClock.elapsedRealtime() - start;
                // Logging happens only in debug mode. Calls under 50 ms log at VERBOSE and slower
                // ones at WARN, so 30 ms logs VERBOSE and 80 ms logs WARN. The logged result is
                // null if invokeInternal threw.
                Logger.println(consumed < 50 ? Log.VERBOSE : Log.WARN, "ClientMethodInvoker",
                        String.format(Locale.ROOT, "Invoke [%s] with arguments[%s] return[%s] consumed [%dms]", toMethodSignature(mInterfaceType, mClientInterfaceImpl, calledMethodName, calledMethodParameterType), bundle, invocationResult, consumed));
            }
        }

        return invocationResult;
    }
}
