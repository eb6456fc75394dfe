/*
 * Requests the pay-channel list for this app and game and hands each emitted result to
 * MainPayChannelListCoroutine on the main dispatcher.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayChannelList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 监听支付渠道列表
 *
 */
internal class MainPayChannelRefreshCoroutine(
    private val presenter: PayStateHolder,
) {

    private object PayChannelListCollector {

        suspend fun collect(
            result: DataResult<PayChannelList>,
            presenter: PayStateHolder,
        ) {
            // Running on Dispatchers.Main keeps presenter and view updates on the UI thread, and
            // collection waits for each result to be applied before taking the next.
            withContext(Dispatchers.Main) {
                MainPayChannelListCoroutine(result, presenter).run()
            }
        }
    }

    suspend fun run() {
        // The channel code comes from payParams.valviRexInfo and a missing game package name is
        // sent as an empty string; run suspends until this flow completes.
        presenter.couponInteractor.metaRepository.getPayChannels(
            presenter.metaApp.packageName,
            AgentPayType.getPayChanelCode(presenter.payParams?.valviRexInfo),
            presenter.payParams?.gamePackageName ?: "",
            null
        ).collect {
            PayChannelListCollector.collect(it, presenter)
        }
    }


}
