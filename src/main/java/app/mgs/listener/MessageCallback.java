/*
 * Receives one message as three strings: an event, a message and an extra value.
 */
package app.mgs.listener;

public interface MessageCallback {
    void onMessage(String event, String message, String extra);
}
