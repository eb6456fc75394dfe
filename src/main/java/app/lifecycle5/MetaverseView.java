/*
 * Contract for the engine-backed view. It covers view creation for an activity, initialization
 * through initialize2, pause and resume, surface attach and resize, tags and parameters,
 * string-returning action queries and an event listener. EventNames maps readable getters to the
 * IUEServiceProxy event constants.
 */
package app.lifecycle5;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.View;

import com.meta.verse.bridge.isolate.proxy.IUEServiceProxy;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface MetaverseView {

    void setTag(String key);

    String readDefault(String json);

    void setParameter(String oldParam, String newParam);

    String errorAction();

    String idleAction();

    String exitAction();

    boolean isAttached();

    void pause();

    String monitorAction();

    String connectAction();

    String busyAction();

    void setSurface(Surface surface);

    void resizeSurface(Surface surface, int width, int height);

    /**
     * The callback has the same Function2<String, List<Object>, Object> shape that
     * BridgeActionFactory turns into an OnBridgeAction.
     */
    void runAfterInitialized(Function2<String, List<Object>, Object> callback);

    void setEventListener(Function1<String, Unit> call);

    void initialize2(Context context, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    void resume();

    View createView(
            Activity activity,
            String engineMode,
            Map<String, ? extends Object> parameters
    );

    /**
     * Each getter returns the same IUEServiceProxy constant on every call, so callers can match
     * incoming event names without referring to the proxy class.
     */
    final class EventNames {

        public static String disconnectedEvent() {
            return IUEServiceProxy.EVENT_CONNECTION_DISCONNECTED;
        }

        public static String retryExceededEvent() {
            return IUEServiceProxy.EVENT_CONNECT_SERVICE_RETRY_MAX_COUNT_EXCEEDED;
        }

        public static String hostRestartedEvent() {
            return IUEServiceProxy.EVENT_DETECTED_HOST_PROCESS_RESTARTED;
        }

        public static String engineReadyEvent() {
            return IUEServiceProxy.EVENT_ENGINE_READY;
        }

        public static String methodTimeoutEvent() {
            return IUEServiceProxy.EVENT_METHOD_EXEC_TIMEOUT;
        }

        public static String connectedEvent() {
            return IUEServiceProxy.EVENT_CONNECTION_CONNECTED;
        }
    }
}
