/*
 * Result callback for the friend-help pay page that tears down the main pay page and reports the
 * outcome. On success it reports the params captured at construction. On a manual close it reports
 * the presenter's current params, no code and a fixed message. It then clears the page's pay
 * callback so the listener is not notified through it again.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.model.pay.PayParams;

import app.metaverse.ResultCallback;
import ui.page.BasePage;

public final class FriendHelpCloseCallback implements ResultCallback {

    public final PayParams payParams;

    public final MainPayPage payPage;

    public FriendHelpCloseCallback(MainPayPage mainPayPage, PayParams payParams) {
        this.payPage = mainPayPage;
        this.payParams = payParams;
    }

    @Override
    public final void onResult(boolean z) {
        MainPayPage mainPayPage = this.payPage;
        BasePage basePage = mainPayPage.getThirdPayPage();
        // A third-party page may not exist, so it is dismissed only when present.
        if (basePage != null) {
            basePage.dismiss();
        }
        mainPayPage.onDestroy();
        if (z) {
            PayResultListener payResultListener = mainPayPage.getPayCallback();
            if (payResultListener != null) {
                payResultListener.onHelpPaySucceeded(this.payParams);
            }
        } else {
            PayResultListener payResultListener2 = mainPayPage.getPayCallback();
            if (payResultListener2 != null) {
                PayStateHolder payStateHolder2 = mainPayPage.getPresenter();
                // A missing presenter yields null params instead of an exception.
                PayParams payParams = payStateHolder2 != null ? payStateHolder2.getPayParams() : null;
                payResultListener2.onHelpPageClosed(payParams, null, "\u624b\u52a8\u5173\u95ed\u670b\u53cb\u5e2e\u4ed8\u9875\u9762");
            }
        }
        mainPayPage.setPayCallback(null);
    }
}
