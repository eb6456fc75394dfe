/*
 * Forwards payment results from the pay page to the presenter's view and logs purchase outcomes.
 * Each handler fetches the view first and returns when it is null, so with no view attached
 * neither the view callback nor the analytics event happens. Success and help-page close send the
 * same purchase-result event. They differ in the result value, and close also sends a failure
 * reason. Cancellation is forwarded without logging.
 */
package app.quametia;

import com.meta.box.data.model.pay.PayParams;
import com.meta.box.ui.fennovio.PayResultListener;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PayResultCallbackImpl implements PayResultListener {
    public final QuameTiaPresenter presenter;

    public PayResultCallbackImpl(QuameTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayCancelled(PayParams params) {
        QuameTiaPresenter presenter = this.presenter;
        PayResultCallback view = presenter.getView();
        if (view == null) {
            return;
        }
        view.onPayCancel(params);
    }

    @Override
    public void onHelpPaySucceeded(PayParams params) {
        QuameTiaPresenter presenter = this.presenter;
        PayResultCallback view = presenter.getView();
        if (view == null) {
            return;
        }
        view.onPaySuccess(params);
        String gamePackageName;
        // Missing params or a null field becomes an empty string, so the event always carries
        // game_pkg, coupon_id and instantiation_id.
        if (params == null || (gamePackageName = params.getGamePackageName()) == null) {
            gamePackageName = "";
        }
        String baseCouponId;
        if (params == null || (baseCouponId = params.getBaseCouponId()) == null) {
            baseCouponId = "";
        }
        String voucherId;
        if (params == null || (voucherId = params.getVoucherId()) == null) {
            voucherId = "";
        }
        EventTracker.INSTANCE.getClass();
        // voucherquota is the preferential price as a Float, or an empty string when params is
        // null; button_price comes from the presenter, not from params.
        EventTracker.trackWithMap(EventCatalog.INTERNAL_PURCHASE_RESULT, MapsKt.mapOf(new Pair("result", "success"), new Pair("button_price", presenter.getLeCoinAmount()), new Pair("game_pkg", gamePackageName), new Pair("voucherquota", params != null ? Float.valueOf(params.getPreferentialPrice()) : ""), new Pair("coupon_id", baseCouponId), new Pair("instantiation_id", voucherId)));
    }

    @Override
    public void onHelpPageClosed(PayParams params, Integer errorCode, String reason) {
        QuameTiaPresenter presenter = this.presenter;
        PayResultCallback view = presenter.getView();
        if (view == null) {
            return;
        }
        // Closing the help page is reported to the view as a failure, with the given code and
        // reason.
        view.onPayFailure(params, errorCode, reason);
        String gamePackageName;
        if (params == null || (gamePackageName = params.getGamePackageName()) == null) {
            gamePackageName = "";
        }
        String baseCouponId;
        if (params == null || (baseCouponId = params.getBaseCouponId()) == null) {
            baseCouponId = "";
        }
        String voucherId;
        if (params == null || (voucherId = params.getVoucherId()) == null) {
            voucherId = "";
        }
        EventTracker.INSTANCE.getClass();
        // A null reason is logged as an empty failure_reason.
        EventTracker.trackWithMap(EventCatalog.INTERNAL_PURCHASE_RESULT, MapsKt.mapOf(new Pair("result", "failure"), new Pair("button_price", presenter.getLeCoinAmount()), new Pair("game_pkg", gamePackageName), new Pair("voucherquota", params != null ? Float.valueOf(params.getPreferentialPrice()) : ""), new Pair("coupon_id", baseCouponId), new Pair("instantiation_id", voucherId), new Pair("failure_reason", reason != null ? reason : "")));
    }
}
