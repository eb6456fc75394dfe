package app.lifecycle5;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.View;

import com.meta.box.function.metaverse.FriendInteractor;
import com.meta.verse.bridge.isolate.proxy.IUEServiceProxy;

import java.util.Map;

/**
 * Engine-backed view. Surface calls pair a Surface with its size, and initialize takes three
 * positional flags whose order must match implementers.
 */
public interface MetaverseView {

    void setTag(String key);

    String getTag(String key);

    void setParameter(String oldParam, String newParam);

    String getUserId();

    String getSessionKey();

    String getAppId();

    boolean isAttached();

    void release();

    String getState();

    String getErrorMessage();

    String getRuntimeVersion();

    void setSurface(Surface surface);

    /**
     * The width and height belong to the surface passed with them.
     */
    void resizeSurface(Surface surface, int width, int height);

    void setViewCallback(ViewCallback callback);

    void setFriendInteractor(FriendInteractor interactor);

    void initialize(Context context, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    void resume();

    /**
     * The name is spelled contruct; implementers must use the same spelling or they will not
     * override this method.
     */
    View contruct(
            Activity activity,
            String engineMode,
            Map<String, ? extends Object> parameters
    );

    /**
     * These methods expose the IUEServiceProxy event names, so callers can match events without
     * referencing that proxy class.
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
