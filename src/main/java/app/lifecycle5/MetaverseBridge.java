/*
 * Contract for a bridge to a metaverse game: it exposes the current game's id, package and name,
 * reads keyed values, launches games, sends JSON, invokes named methods and registers string and
 * MVCallbacks listeners.
 */
package app.lifecycle5;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MetaverseBridge {

    String getGameId();

    String getGamePkg();

    String getGameName();

    String getAliveState(String gameId);

    String fetchValue(String key);

    String readDefault(String key);

    void launch(String gameId, String extra);

    String send(String json);

    String launchGame(String gameId, String extra);

    String invokeMethod(String name, String method, String args);

    void setListener(Function1<String, Unit> listener);

    void observeEvents(Function1<? super MVCallbacks, Unit> cb);

    /**
     * Told after the engine answered a game start (EngineCallNotifier).
     */
    void onEngineCalled();
}
