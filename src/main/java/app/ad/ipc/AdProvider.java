/*
 * Declares the remote ad interface. Callers check whether a named ad can be shown or is ready,
 * then load or show it with an extras map. Load and show can fail with remote-call or
 * IPC-readiness exceptions. A shared factory singleton, also exposed as PROVIDER, names the
 * provider by its interface name.
 */
package app.ad.ipc;

import android.os.RemoteException;

import com.meta.box.util.extension.ExecRunnable;
import com.meta.ipc.exception.IPCServerNotReadyException;
import com.meta.ipc.exception.ProviderNotFoundException;
import com.meta.ipc.provider.FunctionProvider;

import java.util.Map;

public interface AdProvider extends FunctionProvider {
    final class AdProviderFactory extends ExecRunnable<AdProvider> {

        public static final AdProviderFactory INSTANCE = new AdProviderFactory();

        public AdProviderFactory() {
            super("com.meta.box.function.ad.mw.provider.ad.IAdProvider");
        }
    }

    boolean canShowAd(String adName);

    boolean isAdReady(String adName);

    boolean loadAd(String adName, Map<String, ? extends Object> extras) throws RemoteException, IPCServerNotReadyException, ProviderNotFoundException;

    boolean showAd(String adName, Map<String, ? extends Object> extras) throws RemoteException, IPCServerNotReadyException, ProviderNotFoundException;

    public static final AdProviderFactory PROVIDER = AdProviderFactory.INSTANCE;
}
