package app.callback;

/**
 * Callbacks for start, refresh and each received text message.
 */
public interface Listener2 {
    void onStart2();
    void onRefresh();
    void onMessage(String msg);
}
