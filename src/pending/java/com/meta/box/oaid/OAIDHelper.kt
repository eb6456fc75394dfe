/*
 * Initializes the device-identifier libraries in the app process and exposes an OAID string that
 * is read from and written to app preferences on each access.
 */
package com.meta.box.oaid

import androidx.annotation.Keep

import lib.core.base.device.DeviceIdHelper
import lib.core.data.prefs.AppPreferences

import com.bun.miitmdid.core.JLibrary
import app.util6.AppContext
import com.meta.p4n.tags.Initialize
import com.meta.p4n.tags.enums.initialize.ProcessType

import kotlin.jvm.JvmStatic

@Keep
object OAIDHelper {
    @Initialize(process = ProcessType.H, async = true, priority = 60000)
    @JvmStatic
    fun init() {
        // Any Throwable is printed and swallowed, so a JLibrary failure skips DeviceIdHelper
        // initialization without crashing startup.
        try {
            JLibrary.InitEntry(AppContext.application)
            DeviceIdHelper.init(AppContext.application)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    var OAID: String
        get() = AppPreferences.getOaid()
        set(oaid) {
            AppPreferences.setOaid(oaid)
        }
}
