/*
 * Applies a coupon choice to the pending payment. The checked coupon's type sets the preferential
 * price, and the coupon ids and list go onto the presenter. The view then gets the unused flag,
 * the coupon change and a price refresh. Each presenter and params access is null-checked, so
 * without a presenter only the flag and the coupon change reach the view.
 */
package app.quametia;

import coupon.CouponSelectListener;

import com.meta.box.data.model.pay.CouponInfo;
import com.meta.box.data.model.pay.PayParams;

import java.util.ArrayList;

public final class CouponSelectedCallback implements CouponSelectListener {
    public final QuameTiaView presenter;
    public CouponSelectedCallback(QuameTiaView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCouponSelected(boolean couponUnused, CouponInfo checkedCoupon, ArrayList<CouponInfo> coupons, ArrayList<CouponInfo> usableCoupons, String tipText) {
        Integer couponType = checkedCoupon != null ? checkedCoupon.getCouponType() : null;
        QuameTiaView view = presenter;
        // Type 1 takes the coupon's deduction amount as it is, and type 2 asks the params for a
        // discount price. Any other type, or a null coupon, sets the price to 0.
        if (couponType == null || couponType.intValue() != 1) {
            if (couponType == null || couponType.intValue() != 2) {
                QuameTiaPresenter presenter = view.getPresenter();
                PayParams params = presenter != null ? presenter.getParams() : null;
                if (params != null) {
                    params.setPreferentialPrice(0.0f);
                }
            } else {
                QuameTiaPresenter presenter2 = view.getPresenter();
                PayParams params2 = presenter2 != null ? presenter2.getParams() : null;
                if (params2 != null) {
                    QuameTiaPresenter presenter3 = view.getPresenter();
                    // The 0 fallback applies only if getPresenter returns null on this second
                    // call.
                    float discountPrice = presenter3 != null ? presenter3.getParams().getDiscountPrice(checkedCoupon, presenter3 != null ? presenter3.getParams() : null) : 0.0f;
                    params2.setPreferentialPrice(discountPrice);
                }
            }
        } else {
            QuameTiaPresenter presenter4 = view.getPresenter();
            PayParams params3 = presenter4 != null ? presenter4.getParams() : null;
            if (params3 != null) {
                params3.setPreferentialPrice(checkedCoupon.getDeductionAmount());
            }
        }
        QuameTiaPresenter presenter5 = view.getPresenter();
        PayParams params4 = presenter5 != null ? presenter5.getParams() : null;
        if (params4 != null) {
            // A null coupon sets both the base coupon id and the voucher id to null.
            params4.setBaseCouponId(checkedCoupon != null ? checkedCoupon.getBaseCouponId() : null);
        }
        QuameTiaPresenter presenter6 = view.getPresenter();
        PayParams params5 = presenter6 != null ? presenter6.getParams() : null;
        if (params5 != null) {
            params5.setVoucherId(checkedCoupon != null ? checkedCoupon.getCouponId() : null);
        }
        QuameTiaPresenter presenter7 = view.getPresenter();
        if (presenter7 != null) {
            presenter7.setCoupons(coupons);
        }
        view.setCouponUnused(couponUnused);
        view.onCouponChanged(checkedCoupon, tipText);
        // Runs last so the price views read the params after every change above.
        if (view.getPresenter() != null) {
            view.refreshPriceViews(view.getPresenter().getParams());
        }
    }
}
