/*
 * Turns the QQ SDK's three UI callbacks into one share result posted to the owning activity. Only
 * completion counts as success, and the error or the response is passed along as the payload.
 */
package app.share4;

import com.meta.box.ui.mgs.invite.QQShareCallbackActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QqShareCallbackListener implements IUiListener {
    public final QQShareCallbackActivity shareTarget;

    public QqShareCallbackListener(QQShareCallbackActivity shareTarget) {
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onError(UiError error) {
        QQShareCallbackActivity.postShareResult(this.shareTarget, false, error);
    }

    @Override
    public final void onComplete(Object response) {
        QQShareCallbackActivity.postShareResult(this.shareTarget, true, response);
    }

    @Override
    public final void onCancel() {
        // A cancel counts as a failure with no payload.
        QQShareCallbackActivity.postShareResult(this.shareTarget, false, null);
    }
}
