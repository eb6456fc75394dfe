/*
 * Pay page callback for the main pay page. Cancellation is ignored. Closing clears the shared
 * page-showing flag and destroys the page. It then reports a manual close to the pay listener with
 * the presenter's params (or null), no code and a fixed message, and finally clears the listener.
 */
package com.meta.box.ui.fennovio;

public final class PayPageCallbackImpl implements PayPageCallback {

    public final MainPayPage payPage;

    public PayPageCallbackImpl(MainPayPage mainPayPage) {
        this.payPage = mainPayPage;
    }

    @Override
    public final void onPayPageCancelled() {
    }

    @Override
    public final void onPayPageClosed() {
        PayController.isPayPageShowing.set(false);
        MainPayPage mainPayPage = this.payPage;
        mainPayPage.onDestroy();
        PayResultListener payResultListener = mainPayPage.getPayCallback();
        if (payResultListener != null) {
            PayStateHolder payStateHolder = mainPayPage.getPresenter();
            payResultListener.onHelpPageClosed(payStateHolder != null ? payStateHolder.getPayParams() : null, null, "\u624b\u52a8\u5173\u95ed\u652f\u4ed8\u9875\u9762");
        }
        mainPayPage.setPayCallback(null);
    }
}
