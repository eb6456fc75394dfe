package app.callback;

/**
 * Callbacks for start, stop and each received text message.
 */
public interface Listener2 {
    void onStart2();
    void onStop();
    void onMessage(String msg);
}
