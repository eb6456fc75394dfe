/*
 * Listener for an ad's load success, display, close and click events.
 */
package app.ad.callback;

public interface AdLoadCallback {
    void onLoadSuccess();

    void onShow();

    void onAdClose();

    void onAdClick();
}
