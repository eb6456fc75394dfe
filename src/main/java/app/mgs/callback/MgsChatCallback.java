/*
 * Chat callbacks for dismissal and for incoming message and notice strings.
 */
package app.mgs.callback;

public interface MgsChatCallback {
    void onDismiss();

    void onMessage(String message);

    void onNotice(String notice);
}
