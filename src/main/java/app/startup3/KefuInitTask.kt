/*
 * Turns off all four logging switches of the customer-service SDK. It then calls
 * refreshWithdrawStatus unless the flag for today's date in the parental-model store is already
 * true.
 */
package app.startup3

import app.di.SecondaryInteractorHolder
import app.util6.TimeFormatter
import com.moor.imkf.utils.LogUtils

/**
 * 客服 SDK 初始化。
 */
object KefuInitTask {

    suspend fun run() {
        val interactor = SecondaryInteractorHolder.interactor.value
        LogUtils.getConfig().apply {
            setBorderSwitch(false)
            setConsoleSwitch(false)
            setLog2FileSwitch(false)
            setLogSwitch(false)
        }
        val parentalKV = interactor.metaKV.parentalModelKV
        // The key embeds TimeFormatter's date key, so a flag stored under one date does not
        // suppress the refresh under another. A missing key reads as false.
        val date = "key_kf_has_withdraw_${TimeFormatter.getDateKey()}"
        if (!parentalKV.mmkv.getBoolean(date, false)) {
            interactor.refreshWithdrawStatus()
        }
    }
}
