package app.share4;

import com.meta.box.ui.mgs.invite.QQShareCallbackActivity;

import vv.a_2;
import vv.d_2;

public final class QqShareCallbackListener extends a_2 {
    public final QQShareCallbackActivity shareTarget;

    public QqShareCallbackListener(QQShareCallbackActivity shareTarget) {
        this.shareTarget = shareTarget;
    }

    @Override
    public final void a(d_2 obj) {
        // Errors report failure with the error object. Cancel also reports failure, but with no
        // payload.
        QQShareCallbackActivity.postShareResult(this.shareTarget, false, obj);
    }

    @Override
    public final void c(Object obj) {
        // Completion reports success with the raw response.
        QQShareCallbackActivity.postShareResult(this.shareTarget, true, obj);
    }

    @Override
    public final void onCancel() {
        QQShareCallbackActivity.postShareResult(this.shareTarget, false, null);
    }
}
