/*
 * Orders coupons so that those the pay state holder reports as usable come before unusable ones,
 * by comparing the usability flags with the arguments swapped. Example: if a is usable and b is
 * not, the call is compareValues(false, true), which is negative, so a sorts first.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.model.pay.CouponInfo;

import java.util.Comparator;

public final class CouponComparator<T> implements Comparator {

    public final PayStateHolder stateHolder;

    public CouponComparator(PayStateHolder payStateHolder) {
        this.stateHolder = payStateHolder;
    }

    @Override
    public final int compare(Object a, Object b) {
        CouponInfo couponInfo = (CouponInfo) b;
        PayStateHolder payStateHolder = this.stateHolder;
        return kotlin.comparisons.ComparisonsKt.compareValues(payStateHolder.isCouponUsable(couponInfo), payStateHolder.isCouponUsable((CouponInfo) a));
    }
}
