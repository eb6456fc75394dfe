/*
 * Turns a call on a client-side proxy into a Bundle sent through an IIPCInterface binder, then
 * unpacks the reply. toString, hashCode, equals and getObject are answered locally by
 * GeneralMethodProxy without a transaction. Any other call is encoded by its name and parameter
 * type names and sent. The remote value is then returned, or the remote exception is rethrown.
 * invoke wraps all of this with timing and debug logging.
 */
package com.meta.ipc.util.invoker;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.ipc.dispatcher.ContextDispatchers;
import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.util.ClassTypeUtil;
import com.meta.ipc.util.Logger;
import com.meta.ipc.util.ParcelableValues;
import com.meta.ipc.util.ProxyObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

/**
 * 本类用于远程调用原始服务提供者进程所提供的服务，它会向 Server进程的
 * Stub发起远程调用，并将远程调用的返回结果返回给用户使用者。
 */
public class RemoteMethodInvoker {
    private final IIPCInterface mRemote;
    private final GeneralMethodProxy mGeneralMethodProxy;

    public RemoteMethodInvoker(@NonNull IIPCInterface remote) {
        mRemote = remote;
        mGeneralMethodProxy = new GeneralMethodProxy(remote);
    }

    private Bundle call(Bundle bundle) throws RemoteException {
        return mRemote.call(bundle);
    }

    /**
     * A non-null answer from GeneralMethodProxy ends the call locally; null means the method must
     * go remote.
     */
    private Object invokeInternal(final Object proxy, @NonNull final Method method, @Nullable final Object[] args) throws Throwable {
        Object ret = mGeneralMethodProxy.invoke(proxy, method, args);
        if (ret != null) {
            return ret;
        }

        Bundle bnd = new Bundle();
        bnd.putString("key.called.method.name", method.getName());
        Class<?>[] parameterTypes = method.getParameterTypes();
        bnd.putStringArray("key.called.method.parameter.type", ClassTypeUtil.toName(parameterTypes));

        // The argument count must match the declared parameter count, except that a method with no
        // parameters accepts null args. For example, foo(int, String) called with one argument
        // fails here, before any transaction.
        if (parameterTypes.length > 0 && (args == null || args.length != parameterTypes.length)) {
            throw new IllegalArgumentException("The number of arguments is not correct");
        }

        bnd.putParcelable("key.args", new ParcelableValues(args));
        // The caller's current dispatcher is sent along so that the receiving side can run the
        // method on it when thread conformance is enabled there.
        bnd.putParcelable("key.dispatcher.context", ContextDispatchers.currentDispatcher());

        Bundle result;
        try {
            result = call(bnd);
        } catch (Exception e) {
            // Transport failures are wrapped in InvocationTargetException with a message naming
            // the method and its arguments.
            throw new InvocationTargetException(e, String.format("Invoke remote method failed. method:%s args:%s", method, Arrays.toString(args)));
        }

        if (result != null) {
            // The reply carries either an exception or a ParcelableValues, so the class loader is
            // set before reading either one.
            result.setClassLoader(this.getClass().getClassLoader());
            Throwable throwable = (Throwable)result.getSerializable("key.throws");
            if (throwable != null) {
                throw throwable;
            } else {
                // The value sits at index 0, where the receiving side packed it; a null reply
                // Bundle also yields null.
                return ((ParcelableValues)result.getParcelable("key.value")).getValueOrNull(0);
            }
        } else {
            return null;
        }
    }

    public Object invoke(final Object proxy, @NonNull final Method method, @Nullable final Object[] args) throws Throwable {
        long start = SystemClock.elapsedRealtime();
        Object invocationResult = null;
        Throwable exception = null;
        try {
            invocationResult = invokeInternal(proxy, method, args);
        } catch (Throwable e) {
            // Catching the throwable lets the log below be written first; the same throwable is
            // then rethrown unchanged.
            exception = e;
        } finally {
            if (Logger.isDebug()) {
                long consumed = SystemClock.elapsedRealtime() - start;
                Logger.println(consumed < 50 ? Log.VERBOSE : Log.WARN, "RemoteMethodInvoker",
                        String.format(Locale.ROOT, "Invoke [%s] with arguments[%s] return[%s] consumed [%dms]", method.toGenericString(), Arrays.toString(args), invocationResult, consumed));
            }
        }

        if (exception != null) {
            throw exception;
        } else {
            return invocationResult;
        }
    }

    public static final class GeneralMethodProxy {
        public final IInterface remote;

        public GeneralMethodProxy(IInterface remote) {
            this.remote = remote;
        }

        /**
         * Returns null for every method it doesn't handle, which tells invokeInternal to go
         * remote. Methods are matched by name and parameter count only.
         */
        private Object invoke(Object proxy, @NonNull Method method, @Nullable Object[] args) throws Throwable {
            if (("toString".equals(method.getName())) && method.getParameterTypes().length == 0) {
                return "RemoteProxy:" + remote.asBinder().toString();
            }

            if (("hashCode".equals(method.getName())) && method.getParameterTypes().length == 0) {
                return remote.asBinder().hashCode();
            }

            // Two proxies are equal only when they wrap the same binder object. Anything that
            // isn't a ProxyObject is unequal, and a ProxyObject is cast to hold an IIPCInterface.
            if (("equals".equals(method.getName())) && method.getParameterTypes().length == 1 && args != null && args.length == 1) {
                Object other = args[0];
                if (!(other instanceof ProxyObject)) {
                    return false;
                }
                IIPCInterface otherRemote = (IIPCInterface)(((ProxyObject)other).getObject());
                return remote.asBinder() == otherRemote.asBinder();
            }

            if (("getObject".equals(method.getName())) && method.getParameterTypes().length == 0) {
                return remote;
            }
            return null;
        }
    }

}
