// Stand-in for the virtual-core engine's hook interface (core.client): the engine reports the
// lifecycle events of the game it runs by calling on(event, params) on the hook it was given.
// Without the engine no event is ever reported.
package core.client;

public interface IHook {
    void on(String event, Object[] params);
}
