/*
 * Entry screen that never shows an ad itself. It reads the game package and ad type from the
 * launching intent and checks that the package is valid. When shouldRemoveAdByGame returns true
 * for that package with code "4", it reports an ad-free event. Whatever the outcome, onCreate
 * posts the package through EventUtils and finishes at once. finish clears the shared
 * MemberExposureProvider flag and sends the repack broadcast before closing.
 */
package com.meta.box.ad.entrance.activity

import ad.events.AdWrapperEvents
import adfree.EventUtils
import adfree.sendRepackAdsBroadcast
import app.ad.AdManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import assist.AssistPlugin
import com.google.gson.internal.track
import adfree.coupon.AdFreeCouponManager
import exposure.MemberExposureProvider
import logging.Logger2
import org.koin.android.ext.android.getKoin

class AdFreeAdActivity : AppCompatActivity() {
    private val gameBackTrace by lazy {
        EventUtils()
    }
    private var adType = 0
    private val adFreeInteractor: AdFreeCouponManager = getKoin().get()
    private var isFromAssist = false
    private var gamePkg: String? = null
    private var gamePosExtra:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromAssist = intent.getBooleanExtra("metaapp_assist_ad_from_key",false)
        Logger2.i("ad_free_AdFreeAdActivity")
        var isAllowedToShowAd = true
        if(intent!=null){
            // A missing or zero type becomes 901, and the check below turns any negative value
            // into 1001: 0 becomes 901, -3 becomes 1001, and 905 stays 905.
            adType = intent.getIntExtra("gameAdType", 0)
            if(adType == 0){
                adType = 901
            }
            gamePosExtra = intent.getStringExtra(RepackGameAdActivity.GAME_POS_EXTRA)
            gamePkg = intent.getStringExtra(RepackGameAdActivity.GAME_PKG)

            adType= if(adType<1){1001}else{adType}
            Logger2.i("canStartShowAd: $gamePkg, $gamePosExtra, $adType")
            // A null, empty or default-tag package is treated as invalid, so no ad-free check
            // runs, but EventUtils.post and finish below still run.
            if(gamePkg.isNullOrEmpty() || AdManager.defaultTag == gamePkg){
                AdWrapperEvents.wrapperPkgInvalid.track(adType,gamePkg, assistMap = getAssistMap())
                isAllowedToShowAd = false
            }
        }
        else{
            AdWrapperEvents.wrapperIntentNull.track(adType,gamePkg,assistMap = getAssistMap())
            isAllowedToShowAd = false
        }

        if(isAllowedToShowAd){
            val markGamePkg = gamePkg.toString()
            if(adFreeInteractor.shouldRemoveAdByGame(markGamePkg, "4")){
                gamePkg?.let { pkg ->
                    adFreeInteractor.reportAdFreeEventDefault(pkg, adType)
                }
            }
        }
        EventUtils.post(gamePkg)
        finish()
    }

    override fun finish() {
        MemberExposureProvider.exposureShown = false
        Logger2.i("ad-sendRepackAdsBroadcast")
        sendRepackAdsBroadcast()
        super.finish()
    }

    /**
     * 插件来源及版本信息
     */
    private fun getAssistMap():HashMap<String,String>{
        // These analytics extras go with the wrapper events and mark whether the launch came
        // through the assist plugin.
        val fromAssist = if (isFromAssist) "64assist" else "no"

        return hashMapOf("plugin" to fromAssist,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false).toString())
    }

}
