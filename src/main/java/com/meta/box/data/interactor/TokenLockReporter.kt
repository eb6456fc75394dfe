/*
 * Reports operator token results to CallbackDispatcher and holds a guard whose type each member
 * assumes: lock and unlock need a ReentrantLock, and reportTokenSuccess needs a Context. The
 * no-argument constructor supplies a ReentrantLock, while the MetaApiService constructor stores
 * the service itself. Both reports set CarrierConfig.accessState, 0 on failure and 1 on success,
 * and then pass elapsed uptime milliseconds to notifyToken. Failure reporting is static.
 */
package com.meta.box.data.interactor

import android.content.Context
import android.os.SystemClock
import app.data.api.MetaApiService
import config.CarrierConfig
import core.createTokenKey
import java.util.concurrent.locks.ReentrantLock
import listener.TokenLockListener
import carrier.prelogin.CallbackDispatcher
import utils.PrefsUtil

class TokenLockReporter(
    val guard: Any?
) : TokenLockListener {

    constructor() : this(guard = ReentrantLock())
    constructor(metaRepository: MetaApiService) : this(guard = metaRepository)

    fun lock() {
        (guard as ReentrantLock).lock()
    }

    fun unlock() {
        (guard as ReentrantLock).unlock()
    }

    companion object {
        // 公共静态方法
        @JvmStatic
        fun reportTokenFailure(
            code: Int,
            errorCode: Int,
            appId: String?,
            errorMsg: String?,
            detail: String?,
            currentTime: Long,
            startTime: Long,
            tokenStartTime: Long
        ) {
            // Exceptions are only printed, so a failed report never reaches the caller.
            try {
                // startTime and tokenStartTime must be SystemClock.uptimeMillis values: with
                // tokenStartTime 1000 and now 1500, tokenAllTime is 500.
                val token = createTokenKey(errorCode, errorMsg, appId)
                // 总耗时
                val tokenAllTime = SystemClock.uptimeMillis() - tokenStartTime
                // token总耗时
                val requestTokenTime = SystemClock.uptimeMillis() - startTime
                // token 申请结果
                val requestTokenResult = 0
                CarrierConfig.accessState.set(requestTokenResult)
                CallbackDispatcher.getInstance().notifyToken(
                    code,
                    errorCode,
                    token,
                    errorMsg,
                    detail,
                    4,
                    4,
                    requestTokenResult,
                    currentTime,
                    requestTokenTime,
                    tokenAllTime,
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun reportTokenSuccess(
        currentTime: Long,
        startTime: Long,
        tokenStartTime: Long,
        token: String?
    ) {
        try {
            // Marks preResult true in preferences before notifying, and guard must be a Context
            // here.
            PrefsUtil.putBoolean(guard as Context, "preResult", true)
            CarrierConfig.accessState.set(1)
            // token 申请结果
            val requestTokenResult = 1
            // 总耗时
            val tokenAllTime = SystemClock.uptimeMillis() - tokenStartTime
            // token总耗时
            val requestTokenTime = SystemClock.uptimeMillis() - startTime
            // Success always reports 1000 as both codes and the carrier type as the detail.
            CallbackDispatcher.getInstance().notifyToken(
                1000,
                1000,
                token,
                "获取token成功",
                CarrierConfig.carrierType,
                4,
                4,
                requestTokenResult,
                currentTime,
                requestTokenTime,
                tokenAllTime
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
