package app.lifecycle5;

import com.meta.box.function.metaverse.DownloadPredicateAdapter;
import com.meta.box.function.metaverse.MetaVerseAnalyticsTracker;
import com.meta.box.function.metaverse.MetaVerseBridgeSetup;
import com.meta.box.function.metaverse.BsPatchApplier;
import com.meta.box.function.metaverse.OutBridgeConfigurer;
import com.meta.box.function.metaverse.TrackEventAction;
import com.meta.box.function.metaverse.MetaverseConfig;

import app.developer.handlers.NoOpStringCallback;

/**
 * Availability queries and handler setup for the metaverse service. Each setter takes a distinct
 * handler type, so handlers cannot be passed to the wrong slot.
 */
public interface MetaverseService {

    String getId();

    boolean available();

    boolean isSupport();

    String version();

    /**
     * Handlers are registered under a caller-chosen string id.
     */
    void registerHandler(String id, NoOpStringCallback cb);

    void setCloseListener(OutBridgeConfigurer cb);

    void setConfig(MetaverseConfig config);

    void setErrorHandler(DownloadPredicateAdapter cb);

    void setEventListener(TrackEventAction cb);

    void setFrameListener(MetaVerseAnalyticsTracker cb);

    void setLogger(MetaVerseBridgeSetup logger);

    void setStateListener(BsPatchApplier cb);
}
