/*
 * Callbacks for sending two strings with a flag, switching, and input visibility.
 */
package app.mgs.callback;

public interface JalveRenListener {
    void onSend(String first, String second, boolean flag);

    void onSwitch(Boolean checked, boolean flag);

    void setInputVisibility(boolean visible);
}
