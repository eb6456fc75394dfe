/*
 * Listener for an ad's load success, its display, and a load failure with error text.
 */
package app.ad.callback;

public interface AdLoadListener {
    void onLoadSuccess();

    void onShow();

    void onAdFailed(String error);
}
