/*
 * Receives a single result as an event name and a message string.
 */
package app.mgs.listener;

public interface ResultCallback {
    void onResult(String event, String message);
}
