/*
 * Applies a coupon choice to the pay page. By coupon type, it sets the preferential price on the
 * presenter's PayParams, then the base coupon and voucher ids. It also stores both coupon lists,
 * updates the unuse flag, reopens the coupon dialog with usable and unreceived counts, and
 * refreshes the page. Each presenter and PayParams access is null-checked. A page without a
 * presenter therefore still gets setUnUse, showCouponDialog, refreshPayParams(null) and
 * setCouponPage(null).
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.model.pay.CouponInfo;
import com.meta.box.data.model.pay.PayParams;

import java.util.ArrayList;

import coupon.CouponSelectCallback;
import kotlin.collections.CollectionsKt;

public final class PayCouponCallback implements CouponSelectCallback {
    public final MainPayPage payHost;

    public PayCouponCallback(MainPayPage container) {
        this.payHost = container;
    }

    @Override
    public final void onCouponSelected(
            boolean isUnUse,
            CouponInfo coupon,
            ArrayList<CouponInfo> receivedCoupons,
            ArrayList<CouponInfo> unreceivedCoupons,
            String selectedId
    ) {
        MainPayPage page = payHost;
        // Null when no coupon is passed, which leads to the branch that resets the price to 0.
        Integer couponTypeNow = coupon != null ? coupon.getCouponType() : null;

        // Apply preferential price based on coupon type
        float preferentialPrice = 0.0f;
        // Type 1 takes the coupon's deduction amount, type 2 a price from getDiscountPrice, and
        // any other type or no coupon sets 0.
        if (couponTypeNow == null || couponTypeNow.intValue() != 1) {
            if (couponTypeNow != null && couponTypeNow.intValue() == 2) {
                PayStateHolder holder = page.getPresenter();
                PayParams params = holder != null ? holder.getPayParams() : null;
                if (params != null) {
                    holder = page.getPresenter();
                    PayParams payParms = holder != null ? holder.getPayParams() : null;
                    // getDiscountPrice receives the same PayParams it is called on as its second
                    // argument.
                    preferentialPrice = payParms != null
                            ? payParms.getDiscountPrice(coupon, payParms)
                            : 0.0f;
                    params.setPreferentialPrice(preferentialPrice);
                }
            } else {
                preferentialPrice = 0.0f;
                PayStateHolder holder = page.getPresenter();
                PayParams params = holder != null ? holder.getPayParams() : null;
                if (params != null) {
                    params.setPreferentialPrice(preferentialPrice);
                }
            }
        } else {
            // type == 1: direct deduction
            PayStateHolder holder = page.getPresenter();
            PayParams params = holder != null ? holder.getPayParams() : null;
            if (params != null) {
                // Reaching this branch means the type was read from a coupon, so coupon is not
                // null here.
                preferentialPrice = coupon.getDeductionAmount();
                params.setPreferentialPrice(preferentialPrice);
            }
        }

        // Base coupon id
        PayStateHolder holderBase = page.getPresenter();
        PayParams payParmsBase = holderBase != null ? holderBase.getPayParams() : null;
        if (payParmsBase != null) {
            // A null coupon clears both the base coupon id and the voucher id.
            String baseCouponId = coupon != null ? coupon.getBaseCouponId() : null;
            payParmsBase.setBaseCouponId(baseCouponId);
        }

        // Selected coupon id
        PayStateHolder holderId = page.getPresenter();
        PayParams payParmsId = holderId != null ? holderId.getPayParams() : null;
        if (payParmsId != null) {
            String couponId = coupon != null ? coupon.getCouponId() : null;
            payParmsId.setVoucherId(couponId);
        }

        // Update coupon lists in presenter
        if (page.getPresenter() != null) {
            // Lists are stored as passed, nulls included.
            page.getPresenter().setReceivedCoupons(receivedCoupons);
        }
        if (page.getPresenter() != null) {
            page.getPresenter().setUnreceivedCoupons(unreceivedCoupons);
        }

        // Update "no use coupon" flag
        page.setUnUse(isUnUse);

        // Count usable coupons if list exists
        Integer usableCount = null;
        // usableCount stays null for a null list and becomes 0 for an empty one; both reach the
        // dialog as 0. Example: 5 received coupons of which 3 pass isCouponUsable give 3.
        if (receivedCoupons != null) {
            int count = 0;
            if (!receivedCoupons.isEmpty()) {
                for (CouponInfo item : receivedCoupons) {
                    PayStateHolder holderForUsable = page.getPresenter();
                    boolean usable = (holderForUsable != null && holderForUsable.isCouponUsable(item))
                            ? true : false;
                    if (usable) {
                        count++;
                        // The count can only turn negative by int overflow, and throwCountOverflow
                        // throws in that case.
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            usableCount = count;
        }
        page.showCouponDialog(
                coupon,
                selectedId,
                null,
                usableCount != null ? usableCount.intValue() : 0,
                unreceivedCoupons != null ? unreceivedCoupons.size() : 0
        );


        // Refresh pay params and drop the coupon page reference
        PayStateHolder holderRefresh = page.getPresenter();
        // Refresh runs after every PayParams field above has been set; clearing the coupon page
        // reference comes last.
        page.refreshPayParams(holderRefresh != null ? holderRefresh.getPayParams() : null);
        page.setCouponPage(null);
    }
}
