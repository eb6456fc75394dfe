/*
 * Declares the IPC contract for calling a named function on a named entry with a parameter map.
 * The interface constant entry exposes one shared singleton, which gives ExecRunnable a fixed
 * remote entry class name.
 */
package app.adprovider;

import android.os.RemoteException;

import com.meta.box.util.extension.ExecRunnable;
import com.meta.ipc.exception.IPCServerNotReadyException;
import com.meta.ipc.exception.ProviderNotFoundException;
import com.meta.ipc.provider.FunctionProvider;

import java.util.Map;

public interface PlatformFunctionProvider extends FunctionProvider {

    /**
     * Every implementer and caller sees this same instance, because interface fields are
     * implicitly static and final.
     */
    PlatformFunctionProviderSingleton entry = PlatformFunctionProviderSingleton.INSTANCE;

    final class PlatformFunctionProviderSingleton extends ExecRunnable<PlatformFunctionProvider> {

        public static final PlatformFunctionProviderSingleton INSTANCE = new PlatformFunctionProviderSingleton();

        public PlatformFunctionProviderSingleton() {
            super("com.meta.box.function.ad.mw.provider.ts.IPlatformFunctionEntry");
        }
    }

    /**
     * params accepts values of any type. A remote failure surfaces through one of the declared
     * exceptions, since the method returns nothing.
     */
    void call(String entryName, String fnName, Map<String, ?> params) throws RemoteException, IPCServerNotReadyException, ProviderNotFoundException;

}
