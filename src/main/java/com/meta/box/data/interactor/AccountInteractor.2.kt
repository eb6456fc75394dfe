package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountInteractor {

    fun sendVerifyCode(): Flow<DataResult<Boolean>> = flow {
        val nowTime = System.currentTimeMillis()
        val intervalTime = nowTime - metaKV.kv.sentVerifyTime
        // A new code may only be requested once per minute
        if (intervalTime < 60_000L) {
            // Integer division rounds the elapsed seconds down, so 42_500 ms elapsed gives a wait
            // of 18 seconds.
            val diff = 60L - intervalTime / 1_000L
            emit(DataResult.error("发送速度过快，请${diff}秒后再试"))
            return@flow
        }
        // The cooldown starts before the request, so a failed request still blocks resends for a
        // minute.
        metaKV.kv.sentVerifyTime = System.currentTimeMillis()
        // With no user info the request goes out with an empty phone number.
        val phone = userInfoData.value?.phoneNumber ?: ""
        val resultDeferred = metaRepository.sendVerifyCode(phone)
        resultDeferred.collect { emit(it) }
    }
}
