/*
 * Result callback for a name request: success gives the name, and failure gives a reason.
 */
package app.mgs.callback;

public interface MgsNameCallback {
    void onFailure(String reason);

    void onSuccess(String name);
}
