/*
 * Adds name-keyed handling, a per-type capability check and an overall enabled flag to
 * ActionCallback.
 */
package app.ui.callback;

public interface ExtendedCallback extends ActionCallback {
    boolean handleWithName(int type, String key);

    boolean canHandle(int type);

    boolean isEnabled();
}
