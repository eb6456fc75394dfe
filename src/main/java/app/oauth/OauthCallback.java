/*
 * Receives an authorization flow's outcome: cancellation, a failure message, or a successful
 * response.
 */
package app.oauth;

import com.meta.box.data.model.auth.OauthResponse;

public interface OauthCallback {
    void onCancel();

    void onFailed(String message);

    void onSuccess(OauthResponse oauthResponse);
}
