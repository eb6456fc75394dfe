/*
 * Applies frequency rules to interstitial ads at position 999000003 and records each show.
 * onAction reads the control switch, isAllowed compares the daily count with the cap, and onCheck
 * compares elapsed time with the interval. onResultWith writes the timestamp and count those
 * checks read, plus the global timestamp and total. isEnabled and canHandle always return false,
 * and handleWithName always returns true.
 */
package ad.control

import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import logging.Logger2
import app.ui.callback.ExtendedCallback
import app.kv.MetaKVStore

object InterstitialAdControl : ExtendedCallback {

    /**
     * Resolved once on first use from the Koin root scope; throws IllegalStateException if Koin
     * has not started.
     */
    private val managerLazy = lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        koinApplication.koin.scopeRegistry.rootScope.get<MetaKVStore>(MetaKVStore::class)
    }

    val adDataManager: MetaKVStore
        get() = managerLazy.value

    override fun isEnabled(): Boolean {
        return false
    }

    override fun canHandle(pos: Int): Boolean {
        return false
    }

    override fun onAction(pos: Int): Boolean {
        val canActionResult: Boolean
        // Only 999000003 has a switch, chosen by the new-user first-day flag; every other position
        // is enabled.
        canActionResult = when(pos) {
            999000003 -> {
                if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdInterModelInterstitialControl
                else PandoraToggle.adInterModelInterstitialControl
            }
            else -> true
        }
        Logger2.logger.log("[广告频控] pos:$pos , isOpenAdCtrl: $canActionResult")
        return canActionResult
    }

    override fun isAllowed(pos: Int): Boolean {
        // True when the cap is reached. -1 means unlimited, otherwise count >= cap, so cap 5 with
        // count 5 gives true. Other positions are never over.
        val isOver = when (pos) {
            999000003, -> {
                val mostTimes = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdInterModelInterstitialShowMostTimes else PandoraToggle.adInterModelInterstitialShowMostTimes
                val showCount = adDataManager.adCounterStore.getInterModelInterstitialAdShowCount()
                Logger2.logger.log("[广告频控] pos:$pos , interModelInterstitialAdPerDayShowCount: $showCount, mostTimes:$mostTimes")
                mostTimes > -1 && showCount - mostTimes >= 0
            }
            else -> false
        }
        Logger2.logger.log("[广告频控] pos:$pos , isOverAdShowMostTimes: $isOver")
        return isOver
    }

    override fun onCheck(pos: Int): Boolean {
        val isOutAdDisplayRange = when (pos) {
            // The interval is in minutes and equality passes, so 2 minutes needs at least 120000
            // ms since the stored timestamp. A missing timestamp of 0 passes.
            999000003, -> {
                val intervalTime = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdInterModelInterstitialShowIntervalTime else PandoraToggle.adInterModelInterstitialShowIntervalTime
                val lastShowTime =  adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_inter_model_interstitial_ad_interval_timestamp", 0L)
                Logger2.logger.log("[广告频控] pos:$pos , interModelInterstitialAddOnShowTimestamp: $lastShowTime, intervalTime:$intervalTime")
                System.currentTimeMillis() - adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_inter_model_interstitial_ad_interval_timestamp", 0L) >= intervalTime * 60 * 1000
            }
            else -> true
        }
        Logger2.logger.log("[广告频控] pos:$pos , isOverAdShowIntervalTime: $isOutAdDisplayRange")
        return isOutAdDisplayRange
    }

    override fun handleWithName(pos: Int, gamePkg: String?): Boolean {
        return true
    }

    /**
     * 记录插屏广告的展示时间和每日展示次数
     */
    override fun onResultWith(type: Int, pos: Int, gamePkg: String) {
        val baseGameDetailFragment = AdResultFilter
        // Filtered results return before any write, global totals included.
        if (baseGameDetailFragment.shouldSkip(type, pos)) return
        if (baseGameDetailFragment.shouldSkipGame(gamePkg)) return
        if (pos == 999000003) {
            val currentTime = System.currentTimeMillis()
            adDataManager.adCounterStore.metaAppMmkv.putLong("key_control_inter_model_interstitial_ad_interval_timestamp", currentTime)
            val countKV = adDataManager.adCounterStore
            // On the first call today, as reported by the gate, a stored 3 from yesterday becomes
            // 1; otherwise the stored count plus one is written.
            val newCount = countKV.getInterModelInterstitialAdShowCount() + 1
            // 新的一天从 1 开始计数
            if (adDataManager.dayOnceGate.isFirstToday("key_control_inter_model_interstitial_ad_show_count_per_day")) {
                countKV.downloadAdMmkv.putInt("key_control_inter_model_interstitial_ad_show_count_per_day", 1)
            } else {
                countKV.downloadAdMmkv.putInt("key_control_inter_model_interstitial_ad_show_count_per_day", newCount)
            }
            // Read back only for logging.
            val lastShowTime = adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_inter_model_interstitial_ad_interval_timestamp", 0L)
            val showCount = adDataManager.adCounterStore.getInterModelInterstitialAdShowCount()
            Logger2.logger.log("[广告频控] pos:$pos ,gamePkg:$gamePkg ,interModelInterstitialAddOnShowTimestamp:$lastShowTime, interModelInterstitialAdPerDayShowCount: $showCount")
        }
        // Every unfiltered result updates the global timestamp and total, whatever the position.
        // The timestamp comes from a fresh clock read, not from currentTime above.
        adDataManager.adCounterStore.setAllAdIntervalTimestamp(System.currentTimeMillis())
        val totalKV = adDataManager.adCounterStore
        totalKV.setAdShowTotalCount(totalKV.getAdShowTotalCount() + 1)

    }
}
