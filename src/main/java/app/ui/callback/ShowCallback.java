/*
 * Queries loading, data and attachment state, triggers showing, and supplies a label.
 */
package app.ui.callback;

public interface ShowCallback {
    boolean isLoading();
    boolean hasData();
    boolean isAttached();

    void onShow();

    String getLabel();
}
