/*
 * Contract for a metaverse service. It reports its id, version, availability and support, and it
 * accepts what the caller installs: a string callback per id, close, error, event, frame and state
 * listeners, a logger and a ChoiceCardAdapter config.
 */
package app.lifecycle5;

import com.meta.box.function.metaverse.MetaVerseAnalyticsTracker;
import com.meta.box.function.metaverse.MetaVerseBridgeSetup;
import com.meta.box.function.metaverse.BsPatchApplier;
import com.meta.box.function.metaverse.TrackEventAction;
import com.meta.box.function.metaverse.ChoiceCardAdapter;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.developer.handlers.NoOpStringCallback;

public interface MetaverseService {

    String getId();

    boolean available();

    boolean isSupport();

    String version();

    void registerHandler(String id, NoOpStringCallback cb);

    void setCloseListener(Function1<DefaultCallbacks, Unit> cb);

    void setConfig(ChoiceCardAdapter config);

    void setErrorHandler(Function2<String, Map<String, Object>, Object> cb);

    void setEventListener(TrackEventAction cb);

    void setFrameListener(MetaVerseAnalyticsTracker cb);

    void setLogger(MetaVerseBridgeSetup logger);

    void setStateListener(BsPatchApplier cb);
}
