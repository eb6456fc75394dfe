/*
 * Fetches the pay channels for a goods code and hands each result, with the id of the game looked
 * up by sceneCode, to the callback on the main thread. run first checks a cached lock config.
 * Unless that lock is hit, it loads the valviRexInfo package, publishes it on
 * interactor.valviRexInfo and may take the preselected pay type from it. The pay-channel request
 * uses that type. When the toggle allows, it is combined with the recharge log, which updates
 * interactor.rechargeStatus. Each emitted result may also be enriched with payment tips before the
 * callback runs.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayChannelList
import com.meta.box.data.model.pay.PaymentTips
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class GetPayChanelCoroutine(
    private val interactor: PayInteractor,
    private val sceneCode: String,
    private val appId: String,
    private val sessionKey: String,
    private val gearId: Int,
    private val goodsCode: String,
    private val callback: (DataResult<PayChannelList>, String) -> Unit
) {

    suspend fun run() {
        val gameServerListResult = interactor.metaRepository.getGameInfoByPackageName(sceneCode)
        // If the lookup result, its data or its id is null, Kotlin's null.toString() makes this
        // the literal string "null" rather than a null value.
        val cachedAppId = gameServerListResult?.data?.id.toString()
        val cacheConfig = interactor.payServiceLazy.getCachedConfig()
        val lockValviRexInfo = cacheConfig?.key_lock_extra_buy?.results?.firstOrNull()
        var selectPayType: String? = "100" //只是这个默认值而已
        if (lockValviRexInfo?.isHit == 1) { // 不继续请求超值礼包的信息
            interactor.valviRexInfo.postValue(null)
        } else {
            val valviRexInfo = interactor.metaRepository.getValviRexInfo(gearId, appId, sessionKey)
            // The pay type is only replaced when the package's goodId appears in its own goods
            // list; otherwise selectPayType keeps the "100" default.
            if (valviRexInfo.data?.goods?.find { it.goodId == valviRexInfo.data?.goodId } != null) {
                selectPayType = AgentPayType.getPayChanelCode(valviRexInfo.data)
            }
            // Posted even when data is null or no goods matched, so observers are always updated
            // on this branch.
            interactor.valviRexInfo.postValue(valviRexInfo.data)
        }

        // 是否开启 是否是首冲中任务 AB实验
        val needCheckGarteVia =
            listOf(1, 2)
                .contains(PandoraToggle.isGarteViaGuideShow)

        val payChannelFlow = interactor.metaRepository.getPayChannels(
            goodsCode,
            selectPayType,
            sceneCode,
            null
        )
        // 判断是否开启分渠道首冲配置，如果需要则请求两个接口把数据一起合并返回
        // 否则只请求支付渠道接口
        (if (!needCheckGarteVia) {
            payChannelFlow
        } else {
            // 获取首冲信息
            payChannelFlow.combine(interactor.metaRepository.getGameRechargeLog()) { payChannels, recharge ->
                val rechargeLog = recharge.data
                // A missing log or a null garteVia posts false.
                interactor.rechargeStatus.postValue(rechargeLog?.garteVia == true)
                payChannels
            }
        }).collect(object : FlowCollector<DataResult<PayChannelList>> {
            // With reminders off, the callback runs once per pay-channel result. Otherwise it runs
            // once per tips emission, so it can run several times, or never if the tips flow emits
            // nothing.
            suspend fun emitPayChannel(payChannelList: DataResult<PayChannelList>) {
                val enabled = PandoraToggle.isPaymentRemind
                if (!enabled) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(payChannelList, cachedAppId)
                    }
                    return
                }
                interactor.metaRepository.getPaymentTips().collect(object :
                    FlowCollector<DataResult<PaymentTips>> {
                    override suspend fun emit(value: DataResult<PaymentTips>) {
                        payChannelList.data?.let {
                            // Mutates the shared result in place; a tips response without data
                            // clears any earlier tips to null.
                            it.tips = value.data?.tips?.countInfo
                        }
                        withContext(Dispatchers.Main) {
                            callback.invoke(payChannelList, cachedAppId)
                        }
                    }
                })
            }

            override suspend fun emit(value: DataResult<PayChannelList>) =
                emitPayChannel(value)
        })
    }
}
