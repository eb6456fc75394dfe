package com.meta.box.ui.gamepay.task

import android.os.Handler
import android.os.Looper
import app.handler.HandlerCallback
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.PayInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger2
import org.koin.core.context.GlobalContext

/**
 * Polls the server for an order paid outside the app (pay code, friend help): message 901 asks
 * once (see HandlerCallback), an unpaid answer asks again after [INTERVAL_MS], up to
 * [maxAttempts] times. The listener hears only of a paid order.
 */
class PayQueryTask {

    interface PayQueryListener {
        fun onPaySuccess(orderId: String)
    }

    var listener: PayQueryListener? = null

    var attempts = 0

    val maxAttempts = 20

    var finished = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val handler = Handler(Looper.getMainLooper(), HandlerCallback(this, 1))

    private val payInteractor by lazy { GlobalContext.get().get<PayInteractor>() }

    fun start(orderId: String) {
        handler.removeMessages(MSG_QUERY)
        attempts = 0
        finished = false
        handler.sendMessage(handler.obtainMessage(MSG_QUERY, orderId))
    }

    fun stop() {
        finished = true
        handler.removeMessages(MSG_QUERY)
    }

    suspend fun requestApi(orderId: String) {
        payInteractor.rechargeLoop(orderId) { result: DataResult<Boolean>? ->
            if (finished) return@rechargeLoop
            if (result?.isSuccess == true) {
                Logger2.shared.log("MGS_MOD_PAY_CODE_PAY  paid $orderId")
                stop()
                listener?.onPaySuccess(orderId)
            } else {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_QUERY, orderId), INTERVAL_MS)
            }
        }
    }

    companion object {
        private const val MSG_QUERY = 901
        private const val INTERVAL_MS = 3000L

        @get:JvmName("peekInstance")
        @set:JvmName("putInstance")
        var instance: PayQueryTask? = null

        @JvmStatic
        fun getInstance(): PayQueryTask {
            return instance ?: synchronized(this) {
                instance ?: PayQueryTask().also { instance = it }
            }
        }
    }
}
