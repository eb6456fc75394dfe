package app.lifecycle5;

import com.meta.box.function.metaverse.ClearRealNameResultListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Calls from the host into the metaverse runtime, addressed mostly by string keys and names.
 */
public interface MetaverseBridge {

    String getSessionId();

    String getDeviceId();

    String getPackageName();

    String lookupName(String key);

    String fetchValue(String key);

    String readDefault(String key);

    void writeProperty(String key, String value);

    String readProperty(String key);

    String invokeWithArgs(String key, String arg);

    String invokeMethod(String name, String method, String args);

    void setListener(ClearRealNameResultListener listener);

    /**
     * The callback is handed an MVCallbacks instance and returns Unit.
     */
    void observeEvents(Function1<? super MVCallbacks, Unit> cb);
}
