/*
 * Allows a new verify code at most once per 60 seconds, using a timestamp kept in the local KV
 * store. A request inside the window emits only an error with the remaining seconds; otherwise the
 * repository's flow results are relayed.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AccountInteractor.getNewVerifyCode(
    phone: String,
    areaCode: String,
    type: String
): Flow<DataResult<Boolean>> = flow() {
    val currentTime = System.currentTimeMillis()
    val lastTime = metaKV.localKvStore.sentNewVerifyTime
    // 60 秒内不允许重复发送
    if (lastTime?.let { currentTime - it < 60000 } == true) {
        // Whole seconds use integer division, so a request 15,500 ms after the last one reports 60
        // - 15 = 45 seconds.
        emit(
            DataResult.error("发送速度过快，请"
                    + (60 - (currentTime - (lastTime)) / 1000) + "秒后再试")
        )
    } else {
        // The time is saved before the repository call, so a failed request still starts a new
        // 60-second window.
        metaKV.localKvStore.sentNewVerifyTime = System.currentTimeMillis()
        metaRepository.getNewVerifyCode(phone, areaCode, type).collect {
            emit(it)
        }
    }
}
