/*
 * Listener for pause and resume events; neither method takes arguments.
 */
package app.mgs.callback;

public interface MgsLifecycleListener {
    void onPause();

    void onResume();
}
