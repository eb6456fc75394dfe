/*
 * Tracks the countdown of the account-deletion cool-off period. getLogoffStatus queries the server
 * once user info exists; otherwise it registers a one-shot callback that repeats the query on the
 * first login. The collector restarts a LogoffTimer on the main thread for a positive remaining
 * time, then reports the seconds to the caller. init runs the first query and registers for
 * EventBus, where a logout clears the seconds and the timer.
 */
package com.meta.box.data.interactor

import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode

/**
 * 注销账号逻辑类
 */
class LogoffInteractor(
    private val metaRepository: MetaApiService,
    private val accountInteractor: AccountInteractor,
) {

    var countDownTimer: LogoffTimer? = null

    // 注销冷静期剩余秒数
    var countdownSeconds: Long = 0L

    /**
     * onSeconds is invoked only on the query path; when the listener is registered instead, this
     * call reports nothing.
     */
    suspend fun getLogoffStatus(onSeconds: (Long) -> Unit) {
        if (accountInteractor.hasUserInfo()) {
            metaRepository.queryLogoffStatus().collect(LogoffStatusCollector(onSeconds))
        } else {
            accountInteractor.addUserInfoCallback(loginStatusListener)
        }
    }

    suspend fun init() {
        getLogoffStatus {}
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatusEvent: LoginStatusEvent) {
        if (loginStatusEvent == LoginStatusEvent.LOGOUT_SUCCESS) {
            countdownSeconds = 0L
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    private val loginStatusListener:(MetaUserInfo?, MetaUserInfo?) -> Unit = { old, current ->
        if (old == null && current != null) {
            accountInteractor.removeUserInfoCallback(loginStatusListener)
            GlobalScope.launch {
                getLogoffStatus {}
            }
        }
    }

    private inner class LogoffStatusCollector(val onSeconds: (Long) -> Unit) :
        FlowCollector<DataResult<Long>> {

        override suspend fun emit(result: DataResult<Long>) {
            // A failure or null data becomes -1; both -1 and 0 skip the timer but still reach
            // onSeconds.
            val seconds = if (result.isSuccess && result.data != null) result.data!! else -1L
            if (seconds > 0) {
                withContext(Dispatchers.Main) {
                    //倒计时剩余秒数大于0，开始倒计时
                    countdownSeconds = 0L //先设置为0
                    // Cancelling the old timer keeps repeated queries from running two countdowns
                    // at once.
                    countDownTimer?.cancel()
                    countDownTimer = null
                    countdownSeconds = seconds
                    // Seconds become milliseconds here, e.g. 3600 seconds gives 3,600,000 ms.
                    countDownTimer = LogoffTimer(this@LogoffInteractor, seconds * 1000)
                    countDownTimer?.start()
                }
            }
            onSeconds(seconds)
        }
    }
}
