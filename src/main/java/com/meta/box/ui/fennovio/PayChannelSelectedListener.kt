/*
 * Handles a channel selection from PayChannelAdapter. It stores the channel on the fragment, logs
 * a channel-specific event only for channels 32 and 3, and then recomputes the price shown.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.pay.ui.PayChannelAdapter
import com.meta.box.data.model.pay.PayChannelInfo

/**
 * 渠道选中回调
 */

class PayChannelSelectedListener(
    private val fragment: AssistFennoVioFragment
) : PayChannelAdapter.PayChannelSelectedListener {

    override fun onPayChannelSelected(t: PayChannelInfo) {
        fragment.selectedChannel = t
        when {
            t.payChannel == 32 -> {
                EventTracker.trackWithMap(EventCatalog.LE_COIN_CHANNEL_CLICK, mapOf(Pair("gameid", fragment.gameId)))
            }
            t.payChannel == 3 -> {
                EventTracker.trackEvent(EventCatalog.PAY_CHANNEL_3_CLICK)
            }
        }
        // The price info is refreshed on every selection, including channels that log no event.
        fragment.updatePriceInfo(fragment.payParams)
    }
}
