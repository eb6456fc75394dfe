/*
 * Contract through which an assist pay flow drives its screen: loading state, pay-button
 * enablement, pay and coupon dialogs, give-LeCoin and retention offers, LeCoin balance, remaining
 * time and pay event reporting.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.pay.CouponInfo;
import com.meta.box.data.model.pay.ValviRexInfo;
import com.meta.box.data.model.pay.GiveLeCoinInfo;
import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.RetentionCoupon;
import com.meta.pandora.data.entity.Event;

import java.util.ArrayList;

/**
 * Pay-screen operations that the assist game pay flow calls. getSelectedPayChannel is the only
 * method that returns a value.
 */
public interface AssistFennoVioCallbacks {
    void dismissPayDialog(PayParams payParams);

    void hideLoading();

    void refreshCoupons();

    void refreshPayParams(PayParams payParams);

    void reportPayEvent(PayParams payParams, String requestId, Event event);

    void setPayButtonEnabled(boolean isEnable);

    /**
     * channelId is a nullable Integer, so a caller may show the assist pay view without naming a
     * channel.
     */
    void showAssistPay(PayParams payParams, Integer channelId, String msg);

    void showCouponDialog(CouponInfo couponInfo, String couponCell, MetaAppInfoEntity appInfo, int couponCount, int couponStatus);

    void showCoupons(PayParams payParams, ArrayList<PayChannelInfo> arrayList);

    void showValviRex(ValviRexInfo valviRexInfo);

    void showGiveLeCoin(GiveLeCoinInfo giveLeCoinInfo);

    void showPayDialog(PayParams payParams);

    void showRetentionCoupon(RetentionCoupon retentionCoupon, MetaAppInfoEntity gameInfo);

    void updateLeCoinBalance(long amount, boolean needRecharge);

    /**
     * Receives only the raw balance and price, so any time value the screen shows must be computed
     * by the implementer.
     */
    void updateTimeLeft(long balance, long price);

    int getSelectedPayChannel();
}
