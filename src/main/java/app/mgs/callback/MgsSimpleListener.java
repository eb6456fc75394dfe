/*
 * A single no-argument callback, so a lambda can implement it.
 */
package app.mgs.callback;

public interface MgsSimpleListener {
    void onTick();
}
