/*
 * Lifecycle contract that callers use to drive an implementer's running state.
 */
package app.callback;

public interface Callback2
{
    void start();
    void stop();
    void pause();
    void resume();
    void clear();
}
