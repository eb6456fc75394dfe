/*
 * Keeps developer settings in the MMKV store passed to the constructor. The server environment is
 * read from a stored string, and the other settings are properties delegated to kvProperty, some
 * with explicit keys and each with a default. Developer mode counts as active only while its
 * status flag is set and its stored deadline has not yet passed.
 */
package com.meta.box.data.kv

import com.meta.box.data.model.DevEnvType
import com.tencent.mmkv.MMKV

class DevSettingsKv(val mmkv: MMKV): MetaKv {

    override fun init() {

    }

    override fun getKv(): MMKV {
        return mmkv
    }

    /*
    "Dev"   -> 开发服
    "Test"  -> 测试服
    "Pre"   -> 预发服
    "Online"-> 正式服
     */
    fun getCurDevEnvType(): DevEnvType {
        // A missing key (null) or any unrecognised string falls through to the else branch, so the
        // result is Online, the same as a stored "Online".
        return when (mmkv.getString("KEY_CUR_DEV_ENV_TYPE", null)) {
            "Online" -> {
                DevEnvType.Online
            }
            "Dev" -> {
                DevEnvType.Dev
            }
            "Pre" -> {
                DevEnvType.Pre
            }
            "Test" -> {
                DevEnvType.Test
            }
            else -> {
                DevEnvType.Online
            }
        }
    }

    var isEnabledDetailDebugDialog: Boolean by kvProperty(false)

    var isFirstOpen: Boolean by kvProperty(true)

    var devInputGameId: String by kvProperty("")

    var devInputWebUrl: String by kvProperty("")
    var devInputVideoUrl: String by kvProperty("")

    var devInputDeepLinkUrl: String by kvProperty("")

    var isDevOpenStatus: Boolean by kvProperty("DEV_OPEN_STATUS", false)

    // Developer mode counts as open only until its deadline has passed
    val isDevOpenActive: Boolean get() = isDevOpenStatus && devOpenStatusDeadLine >= System.currentTimeMillis()

    /**
     * Epoch milliseconds, since isDevOpenActive compares it with System.currentTimeMillis(). The
     * default 0 means a set status flag with no stored deadline is already expired.
     */
    var devOpenStatusDeadLine: Long by kvProperty("DEV_OPEN_STATUS_TIME", 0L)

    var isNeedPassWordOpenDeveloper: Boolean by kvProperty(true)

    var lockAreaInfoTableKV: String by kvProperty("")

    var lockAreaEventTableKV: String by kvProperty("")

    var isDisablePCDN: Boolean by kvProperty("KEY_IS_DISABLED_PCDN", false)

}
