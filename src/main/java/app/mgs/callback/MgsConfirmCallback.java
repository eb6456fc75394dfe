/*
 * Callback for a confirm-or-cancel choice; neither method takes arguments.
 */
package app.mgs.callback;

public interface MgsConfirmCallback {
    void onCancel();

    void onConfirm();
}
