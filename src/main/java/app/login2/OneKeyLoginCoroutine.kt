/*
 * Starts a one-key carrier login after dispatching a start state. Too many attempts on the same
 * day cause a refusal. Otherwise a TimedLoginCallback is registered with the carrier callback
 * dispatcher and the SDK login is called. A failed device check or any exception dispatches a
 * failure instead. This function itself only dispatches the start state or a failure.
 */
package app.login2

import android.os.SystemClock
import auth.LoginManager
import carrier.prelogin.CallbackDispatcher
import config.CarrierConfig
import config.CarrierConfigManager
import app.result.LoginFailedEvent
import app.result.StartState
import app.util6.TimeFormatter
import utils.DeviceIdUtils

fun oneKeyLoginCoroutine(viewModel: LoginViewModel) {
    val requestTime = System.currentTimeMillis()
    viewModel.dispatchLoginResult(StartState())

    val metaKv = viewModel.accountInteractor.metaKV.accountStore
    val today = TimeFormatter.formatDateDefault(requestTime)
    // Both times become date strings, so the limit is per calendar day. For example, a stored
    // count of 11 with today's date refuses the attempt. A count of 10, or any count from an
    // earlier day, proceeds.
    val lastDay = TimeFormatter.formatDateDefault(metaKv.oneKeyLoginLastDay)
    //同一天内一键登录次数超过10次时不再发起登录
    if (today == lastDay && metaKv.oneKeyLoginTimes > 10) {
        viewModel.dispatchLoginResult(LoginFailedEvent("一键登录过于频繁，请稍候再试"))
    } else {
        CarrierConfigManager.getInstance()
        val callback = TimedLoginCallback(viewModel, requestTime)
        val dispatcher = CallbackDispatcher.getInstance()
        try {
            val sdkVersion = CarrierConfig.sdkVersion
            if (DeviceIdUtils.canLogin(dispatcher.context)) {
                // The callback is added before login is called, so it is in place when the SDK
                // reports its result.
                dispatcher.authListeners.add(callback)
                LoginManager.getInstance().login(
                    System.currentTimeMillis(),
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                )
            } else {
                viewModel.dispatchLoginResult(LoginFailedEvent("一键登录失败，请稍候再试"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CarrierConfig.sdkVersion
            viewModel.dispatchLoginResult(LoginFailedEvent("一键登录失败，请稍候再试"))
        }

    }
}

/**
 * This extension starts the one-key login for this view model.
 */
fun LoginViewModel.oneKeyNumberLogin() {
    oneKeyLoginCoroutine(this)
}
