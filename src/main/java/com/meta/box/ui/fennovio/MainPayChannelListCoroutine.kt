/*
 * Applies a pay-channel list result to the PayStateHolder, reloading channels for the currently
 * selected channel in both outcomes.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayChannelList

/**
 * 监听支付渠道列表
 */
internal class MainPayChannelListCoroutine(
    private val result: DataResult<PayChannelList>,
    private val presenter: PayStateHolder,
) {

    suspend fun run() {
        if (result.isSuccess) {
            // On success payChannels is replaced with an empty list and the new list is stored on
            // payParams before reloading, then the bonus le-coin amount is loaded.
            presenter.payChannels = ArrayList()
            // With a null payParams the list is dropped, but channels still reload.
            presenter.payParams?.payChannelList = result.data
            presenter.loadPayChannels(
                presenter.metaApp,
                presenter.viewCall
                    .getSelectedPayChannel()
            )
            //加载赠送乐币数量
            presenter.loadGiveLeCoinNumber(presenter.viewCall.getSelectedPayChannel())
        } else {
            // On failure the earlier payChannels and stored list are left as they were.
            presenter.loadPayChannels(
                presenter.metaApp,
                presenter.viewCall.getSelectedPayChannel()
            )
        }
    }
}
