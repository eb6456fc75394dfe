/*
 * Handles a broadcast whose action is the host app's package name plus a fixed suffix and reads an
 * integer operation type from it. For the personal-recommendation operation it stores the
 * broadcast's boolean in local settings, but only while the remote toggle allows it.
 * registerReceiver builds its filter from the same package-plus-suffix action, so the check in
 * onReceive passes. The key-value store is fetched from Koin the first time it is needed.
 */
package com.meta.box.function.ad.receiver

import ad.control.AdFrequencyControl
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.Keep
import com.meta.box.function.pandora.PandoraToggle
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext

/**
 * 用来接收来自 MPG
 */
@Keep
object MpgAdCommReceiver : BroadcastReceiver() {

    private const val AD_MPG_AD_OPERATION_ACTION_SUFFIX = "mpg.ad.operation"

    private const val EXTRA_MPG_AD_OPERATION_TYPE = "mpg_cm_ad_operation_type"

    private const val EXTRA_PERSONAL_RECOMMEND_AD = "extra_personal_recommend_ad"

    private const val MPG_AD_OPERATION_TOGGLE_PERSONAL_RECOMMEND_AD = 100

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger2.instance.info("onReceive action: ${intent?.action}, ${context?.packageName}")
        if (intent == null) return
        // When context is null the expected action becomes "null" followed by the suffix, so
        // ordinary broadcasts are dropped here.
        if (intent.action != context?.packageName + AD_MPG_AD_OPERATION_ACTION_SUFFIX) return

        // A missing extra reads as 0, which matches no branch, so nothing changes.
        val adOperationType = intent.getIntExtra(EXTRA_MPG_AD_OPERATION_TYPE, 0)
        val packageName = intent.getStringExtra("mpg_cm_pkg")
        Logger2.instance.info("onReceive action operation: $adOperationType")
        when(adOperationType) {
            MPG_AD_OPERATION_TOGGLE_PERSONAL_RECOMMEND_AD -> {
                // With no extra present the value defaults to true, which means personal
                // recommendation is turned on.
                val open = intent.getBooleanExtra(EXTRA_PERSONAL_RECOMMEND_AD, true)
                val controlManagerLazy = AdFrequencyControl.controlManager
                if (PandoraToggle.adRecommendPersonal) {
                    metaKV.localSettingsStore.adRecommendToggle = open
                }
            }

            else -> {

            }
        }
    }


    fun registerReceiver(gameApp: Application) {
        val intentFilter = IntentFilter(gameApp.packageName + AD_MPG_AD_OPERATION_ACTION_SUFFIX)
        // From API 33 the flagged overload is used, and RECEIVER_NOT_EXPORTED stops other apps
        // from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gameApp.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            gameApp.registerReceiver(this, intentFilter)
        }
    }

    private val metaKV by lazy { GlobalContext.get().get<MetaKVStore>() }

}
