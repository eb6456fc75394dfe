package com.meta.box.ui.fennovio;

import android.widget.RelativeLayout;

import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.util.extension.ViewExtKt;
import com.meta.pandora.data.entity.Event;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import app.pay.ui.PayChannelAdapter;

/**
 * Reacts to a new pay channel choice by reloading the gift count, sending the channel's event and
 * refreshing the pay params.
 */
public final class PayChannelSelectHandler implements PayChannelAdapter.PayChannelSelectedListener {

    public final MainPayPage payPage;

    public PayChannelSelectHandler(MainPayPage mainPayPage) {
        this.payPage = mainPayPage;
    }

    @Override
    public final void onPayChannelSelected(PayChannelInfo payChannelInfo) {
        MainPayPage mainPayPage = this.payPage;
        // The new channel is stored first because the gift reload, the event choice and the
        // refresh all read it.
        mainPayPage.payChannel = payChannelInfo.getPayChannel();
        RelativeLayout relativeLayout = mainPayPage.llLecoinGive;
        if (relativeLayout != null) {
            ViewExtKt.setVisibilityAnimatedPartial(relativeLayout, false, 2);
        }
        PayStateHolder payStateHolder = mainPayPage.presenter;
        if (payStateHolder != null) {
            payStateHolder.loadGiveLeCoinNumber(mainPayPage.payChannel);
        }
        // Only channels 3, 32 and 69 send an event, and only channel 32 adds gameid, sent as an
        // empty string when unknown.
        int i = mainPayPage.payChannel;
        if (i != 3) {
            if (i != 32) {
                if (i == 69) {
                    EventTracker.trackEvent(EventCatalog.PAY_CHANNEL_69_SELECTED);
                }
            } else {
                EventTracker eventTracker = EventTracker.INSTANCE;
                Event event = EventCatalog.PAY_CHANNEL_32_SELECTED;
                PayStateHolder payStateHolder2 = mainPayPage.presenter;
                PayParams payParams = payStateHolder2 != null ? payStateHolder2.payParams : null;
                String gameId = payParams != null ? payParams.getGameId() : null;
                if (gameId == null) {
                    gameId = "";
                }
                androidx.camera.core.f0_2.f("gameid", gameId, eventTracker, event);
            }
        } else {
            EventTracker.trackEvent(EventCatalog.PAY_CHANNEL_3_SELECTED);
        }
        PayStateHolder payStateHolder3 = mainPayPage.presenter;
        // Without a presenter, the refresh gets null params.
        mainPayPage.refreshPayParams(payStateHolder3 != null ? payStateHolder3.payParams : null);
    }
}
