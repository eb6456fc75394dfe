/*
 * Builds a signed send-goods request from a SendGoods order and emits the wrapped API result.
 */
package app.repository

import app.util.digest
import com.meta.biz.ugc.model.SendGoods
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 签名：sign = digest(bizId + secret)
 */
class SendGoodLambda(private val goods: SendGoods, private val secret: String, private val payRepository: PayRepository) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // The order id as text serves both as bizId and as the first part of the signed string.
        val bizId = goods.orderId.toString()
        // The secret is appended directly after bizId, with no separator, before digesting.
        val sign = "$bizId$secret".digest()
        collector.emit(DataSource2.instance.getDataResult {
            // Every field is sent as a string, so the numeric fields go through toString.
            payRepository.metaApi.sendGoods(
                mapOf(
                    "coinType" to goods.keyType.toString(),
                    "boxId" to goods.boxId.toString(),
                    "bizId" to bizId,
                    "costNum" to goods.number.toString(),
                    "gameId" to goods.gameId.toString(),
                    "openId" to goods.openId.toString(),
                    "sign" to sign
                )
            )
        })
    }
}
