/*
 * Handles a pay channel choice on the main pay page. It stores the channel, sets the give-LeCoin
 * row's visibility to false, reloads the give-LeCoin amount for that channel, reports a
 * channel-specific analytics event and refreshes the pay params.
 */
package com.meta.box.ui.fennovio;

import android.widget.RelativeLayout;

import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.util.extension.ViewExtKt;
import com.meta.pandora.data.entity.Event;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import app.pay.ui.PayChannelAdapter;

public final class PayChannelSelectHandler implements PayChannelAdapter.PayChannelSelectedListener {

    public final MainPayPage payPage;

    public PayChannelSelectHandler(MainPayPage mainPayPage) {
        this.payPage = mainPayPage;
    }

    @Override
    public final void onPayChannelSelected(PayChannelInfo payChannelInfo) {
        MainPayPage mainPayPage = this.payPage;
        mainPayPage.setPayChannel(payChannelInfo.getPayChannel());
        RelativeLayout relativeLayout = mainPayPage.getLlLecoinGive();
        if (relativeLayout != null) {
            ViewExtKt.setVisibilityAnimatedPartial(relativeLayout, false, 2);
        }
        PayStateHolder payStateHolder = mainPayPage.getPresenter();
        if (payStateHolder != null) {
            // The channel is read back after setPayChannel, so the reload uses the newly selected
            // channel.
            payStateHolder.loadGiveLeCoinNumber(mainPayPage.getPayChannel());
        }
        int i = mainPayPage.getPayChannel();
        // Only channels 3, 32 and 69 are reported, each with its own event; any other channel
        // sends nothing.
        if (i != 3) {
            if (i != 32) {
                if (i == 69) {
                    EventTracker.trackEvent(EventCatalog.PAY_CHANNEL_69_SELECTED);
                }
            } else {
                EventTracker eventTracker = EventTracker.INSTANCE;
                Event event = EventCatalog.PAY_CHANNEL_32_SELECTED;
                PayStateHolder payStateHolder2 = mainPayPage.getPresenter();
                PayParams payParams = payStateHolder2 != null ? payStateHolder2.getPayParams() : null;
                String gameId = payParams != null ? payParams.getGameId() : null;
                // Channel 32's event always carries a gameid key, falling back to an empty string
                // when the presenter, params or game id is missing.
                if (gameId == null) {
                    gameId = "";
                }
                EventTracker.trackWithMap(event, java.util.Collections.singletonMap("gameid", gameId));
            }
        } else {
            EventTracker.trackEvent(EventCatalog.PAY_CHANNEL_3_SELECTED);
        }
        PayStateHolder payStateHolder3 = mainPayPage.getPresenter();
        // The refresh runs for every channel, after any event; with no presenter it receives null.
        mainPayPage.refreshPayParams(payStateHolder3 != null ? payStateHolder3.getPayParams() : null);
    }
}
