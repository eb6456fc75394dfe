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

    void reportPayEvent(PayParams payParams, String str, Event event);

    void setPayButtonEnabled(boolean z);

    void showAssistPay(PayParams payParams, Integer num, String str);

    void showCouponDialog(CouponInfo couponInfo, String str, MetaAppInfoEntity metaAppInfoEntity, int i, int i2);

    void showCoupons(PayParams payParams, ArrayList<PayChannelInfo> arrayList);

    void showValviRex(ValviRexInfo valviRexInfo);

    void showGiveLeCoin(GiveLeCoinInfo giveLeCoinInfo);

    void showPayDialog(PayParams payParams);

    void showRetentionCoupon(RetentionCoupon retentionCoupon, MetaAppInfoEntity gameInfo);

    void updateLeCoinBalance(long j, boolean z);

    void updateTimeLeft(long j, long j2);

    int getSelectedPayChannel();
}
