/*
 * Callbacks keyed by an int type, for actions, checks and code-plus-string results.
 */
package app.ui.callback;

public interface ActionCallback {

    boolean onAction(int type);
    boolean isAllowed(int type);

    boolean onCheck(int type);

    void onResultWith(int type, int resultCode, String data);
}
