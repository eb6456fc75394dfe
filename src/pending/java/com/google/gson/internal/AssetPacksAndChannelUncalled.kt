package com.google.gson.internal

import android.content.Context
import android.text.TextUtils
import serial.LeafSource
import serial.e_2
import iv.StatsConfig
import ix.WrapperSource
import rv.ConfigReporter
import rw.KClassHolder
import sv.StatsLogger
import tv.ConfigStore
import com.google.gson.internal.AssetPacksAndChannel.setStatEnabledMethod
import com.google.gson.internal.AssetPacksAndChannel.statAvailable
import com.google.gson.internal.AssetPacksAndChannel.statConfigClass
import com.google.gson.internal.AssetPacksAndChannel.statServiceClass
import com.google.gson.internal.AssetPacksAndChannel.reportQqMethod
import com.google.gson.internal.AssetPacksAndChannel.trackCustomEventMethod

/*
 * Members of AssetPacksAndChannel that nothing in the app calls: copies of library code the shrinker merged into it
 * (the QQ SDK's stats reporting by reflection, a serializer-source unwrapper). Their classes
 * (iv.StatsConfig, sv.StatsLogger, tv.ConfigStore, rv.ConfigReporter, serial.*, rw.KClassHolder)
 * are not in the tree. Kept here, out of the build, so that AssetPacksAndChannel compiles; see README.
 */
object AssetPacksAndChannelUncalled {

    fun trackCustomEvent(context: Context?, config: StatsConfig?, vararg args: String) {
        if (!statAvailable) {
            return
        }
        checkStatStatus(context, config)
        try {
            // 参数数组作为单个参数传入
            trackCustomEventMethod!!.invoke(statServiceClass, context, "requireApi", args)
        } catch (e: Exception) {
            StatsLogger.error("OpenConfig", "trackCustomEvent exception: $e")
        }
    }

    fun checkStatStatus(context: Context?, config: StatsConfig?) {
        try {
            if (ConfigStore.getInstance(context, config!!.appId).getBoolean("Common_ta_enable")) {
                setStatEnabledMethod!!.invoke(statConfigClass, true)
            } else {
                setStatEnabledMethod!!.invoke(statConfigClass, false)
            }
        } catch (e: Exception) {
            StatsLogger.error("OpenConfig", "checkStatStatus exception: $e")
        }
    }

    fun reportQq(context: Context?, config: StatsConfig?) {
        if (!TextUtils.isEmpty(config!!.accountId)) {
            ConfigReporter.getInstance()
            ConfigReporter.report(config.accountId, config.appId, "11", "0")
        }
        if (!statAvailable) {
            return
        }
        checkStatStatus(context, config)
        val accountId = config.accountId
        if (accountId != null) {
            try {
                reportQqMethod!!.invoke(statServiceClass, context, accountId)
            } catch (e: Exception) {
                StatsLogger.error("OpenConfig", "reportQQ exception: $e")
            }
        }
    }

    fun e_2.unwrapSource(): KClassHolder? = when {
        this is LeafSource -> null
        this is WrapperSource -> source.unwrapSource()
        else -> null
    }

}
