/*
 * Applies frequency rules to full-screen video ads at positions 999000001 and 999113301, and
 * records each show so later checks can see it. Each check picks a new-user or a regular
 * PandoraToggle value through AdFrequencyControl.isNewUserFirstDay(), reads stored timestamps and
 * counters from the Koin-resolved MetaKVStore, and logs its result. onResultWith writes the data:
 * the per-position timestamp and daily count, the per-game timestamp after an asynchronous
 * game-state query, and the global timestamp and total. onCheck, isAllowed and handleWithName read
 * those values, and other positions fall through to fixed defaults.
 */
package ad.control

import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import logging.Logger2
import app.ui.callback.ExtendedCallback
import app.kv.MetaKVStore

object FullScreenVideoAdControl : ExtendedCallback {

    /**
     * Resolves MetaKVStore from the Koin root scope on first access. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance. If Koin has not started, the
     * IllegalStateException reaches the caller, and because lazy does not cache a failure, the
     * next access tries again.
     */
    private val managerLazy = lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        koinApplication.koin.scopeRegistry.rootScope.get<MetaKVStore>(MetaKVStore::class)
    }

    /**
     * Every counter and timestamp here goes through this getter, so the first check or record call
     * triggers the Koin lookup.
     */
    val adDataManager: MetaKVStore
        get() = managerLazy.value

    /**
     * 是否处于新用户广告总保护中
     */
    override fun isEnabled(): Boolean {
        Logger2.logger.log("[广告频控] isActiveAdTotalNewUserProtect")
        // Outside the new user's first day, total protection is always off.
        return if (AdFrequencyControl.isNewUserFirstDay()) {
            AdFrequencyControl.isWithinNewUserProtection()
        } else {
            false
        }
    }

    override fun canHandle(pos: Int): Boolean {
        // On the first day a position is protected while appUseDays does not exceed that
        // position's toggle. For example, with 3 protect days, appUseDays 2 gives true and 4 gives
        // false. Unknown positions are never protected.
        val isProtect = when (pos) {
            999000001 -> {
                if (AdFrequencyControl.isNewUserFirstDay()) {
                    Logger2.logger.log("[广告频控] appUseDays:" + AdFrequencyControl.controlManager.localKvStore.appUseDays + ", adIntermodalFsVideoProtectDays:" + PandoraToggle.adIntermodalFsVideoProtectDays)
                    AdFrequencyControl.controlManager.localKvStore.appUseDays <= PandoraToggle.adIntermodalFsVideoProtectDays
                } else {
                    false
                }
            }
            999113301 -> {
                if (AdFrequencyControl.isNewUserFirstDay()) {
                    Logger2.logger.log("[广告频控] appUseDays:" + AdFrequencyControl.controlManager.localKvStore.appUseDays + ", adModFsVideoProtectDays:" + PandoraToggle.adModFsVideoProtectDays)
                    AdFrequencyControl.controlManager.localKvStore.appUseDays <= PandoraToggle.adModFsVideoProtectDays
                } else {
                    false
                }
            }
            else -> false
        }
        Logger2.logger.log("[广告频控] pos:$pos , isActiveCurSceneNewUserProtect: $isProtect")
        return isProtect
    }

    /**
     * 是否已达到广告每日最多展示次数
     */
    override fun isAllowed(pos: Int): Boolean {
        // True means the daily cap is reached. A cap of -1 removes the limit. Otherwise a count at
        // or above the cap blocks: with cap 3, count 3 gives true and count 2 gives false. Unknown
        // positions are never over.
        val isOver = when (pos) {
            999000001 -> {
                val mostTimes = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdInterModelFsVideoShowMostTimes else PandoraToggle.adInterModelFsVideoShowMostTimes
                val showCount = adDataManager.adCounterStore.getInterModelFsAdShowCount()
                Logger2.logger.log("[广告频控] pos:$pos , interModelFsAdPerDayShowCount: $showCount, mostTimes:$mostTimes")
                mostTimes > -1 && showCount - mostTimes >= 0
            }
            999113301 -> {
                val mostTimes = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdModFsVideoShowMostTimes else PandoraToggle.adModFsVideoShowMostTimes
                val showCount = adDataManager.adCounterStore.getModFsAdShowCount()
                Logger2.logger.log("[广告频控] pos:$pos , modFsAdPerDayShowCount: $showCount, mostTimes:$mostTimes")
                mostTimes > -1 && showCount - mostTimes >= 0
            }
            else -> false
        }
        Logger2.logger.log("[广告频控] pos:$pos , isOverAdShowMostTimes: $isOver")
        return isOver
    }

    /**
     * 距上次展示是否已超过广告展示间隔时间
     */
    override fun onCheck(pos: Int): Boolean {
        // The interval is in minutes, so 5 becomes 300000 ms, and strictly more time than that
        // must have passed. A missing timestamp reads as 0, so the first show passes. Unknown
        // positions always pass.
        val isOutAdDisplayRange = when (pos) {
            999000001 -> {
                val intervalTime = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdInterModelFsVideoShowIntervalTime else PandoraToggle.adInterModelFsVideoShowIntervalTime
                val lastShowTime =  adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_inter_model_fs_ad_interval_timestamp", 0L)
                Logger2.logger.log("[广告频控] pos:$pos , interModelFsAddOnShowTimestamp: $lastShowTime, intervalTime:$intervalTime")
                System.currentTimeMillis() - lastShowTime > intervalTime * 60 * 1000
            }
            999113301 -> {
                val intervalTime = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdModFsVideoShowIntervalTime else PandoraToggle.adModFsVideoShowIntervalTime
                val lastShowTime =  adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_mod_fs_ad_interval_timestamp", 0L)
                Logger2.logger.log("[广告频控] pos:$pos , modFsAddOnShowTimestamp: $lastShowTime, intervalTime:$intervalTime")
                System.currentTimeMillis() - lastShowTime > intervalTime * 60 * 1000
            }
            else -> true
        }
        Logger2.logger.log("[广告频控] pos:$pos , isOverAdShowIntervalTime: $isOutAdDisplayRange")
        return isOutAdDisplayRange
    }

    /**
     * 按游戏包名校验全屏广告的展示间隔和每日次数
     */
    override fun handleWithName(pos: Int, gamePkg: String?): Boolean {
        // The per-game rule covers only the two full-screen positions; any other position passes
        // unconditionally.
        if (pos == 999000001 || pos == 999113301) {
            val intervalTime =
                if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdGameFsVideoShowIntervalTime else PandoraToggle.adGameFsVideoShowIntervalTime
            val currentTime = System.currentTimeMillis()
            // A null or empty package has no per-game record, so the last show time is 0 and the
            // interval check passes.
            val lastShowTime: Long = if (gamePkg.isNullOrEmpty()) {
                0
            } else {
                val key = "key_control_game_fs_ad_show_interval_per_day_pkg_$gamePkg"
                adDataManager.adCounterStore.downloadAdMmkv.getLong(key, 0L)
            }
            // Unlike onCheck, equality passes here: an interval of 10 with exactly 600000 ms
            // elapsed is allowed.
            val fitIntervalTime = (currentTime - lastShowTime) >= intervalTime * 60 * 1000

            val mostTimes = if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdGameFsVideoShowMostTimes else PandoraToggle.adGameFsVideoShowMostTimes
            // -1 turns off the per-game count limit. Otherwise the count must stay below the cap,
            // so cap 2 allows counts 0 and 1.
            val isLessShowTimes = if (mostTimes != -1) {
                val key = "key_control_game_fs_ad_show_count_per_day_pkg_$gamePkg"
                val showCount = if (gamePkg.isNullOrEmpty()) {
                    0
                } else {
                    val kv = adDataManager.adCounterStore
                    // 新的一天先清零该游戏的展示次数
                    if (adDataManager.dayOnceGate.isFirstToday(key)) {
                        kv.downloadAdMmkv.putInt(key, 0)
                    }
                    kv.downloadAdMmkv.getInt(key, 0)
                }
                showCount < mostTimes
            } else {
                true
            }

            Logger2.logger.log("[广告频控 第一次玩游戏 间隔和次数开关] pos:$pos , leastShowTimes: $isLessShowTimes, fitIntervalTime:$fitIntervalTime")
            // Both the per-game interval and the per-game count must pass.
            return fitIntervalTime && isLessShowTimes
        }
        return true
    }

    override fun onAction(pos: Int): Boolean {
        val canActionResult: Boolean
        // Returns the per-position control switch; positions without a switch count as enabled.
        canActionResult = when(pos) {
            999113301 -> {
                if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdModFsVideoControl
                else PandoraToggle.adModFsVideoControl
            }
            999000001 -> {
                if (AdFrequencyControl.isNewUserFirstDay()) PandoraToggle.newAdInterModelFsVideoControl
                else PandoraToggle.adInterModelFsVideoControl
            }
            else -> true
        }
        Logger2.logger.log("[广告频控] pos:$pos , isOpenAdCtrl: $canActionResult")
        return canActionResult
    }

    override fun onResultWith(type: Int, pos: Int, gamePkg: String) {
        // Results rejected by AdResultFilter, by type and position or by package, record nothing,
        // not even the global total.
        val baseGameDetailFragment = AdResultFilter
        if (baseGameDetailFragment.shouldSkip(type, pos)) return
        if (baseGameDetailFragment.shouldSkipGame(gamePkg)) return
        val currentTime = System.currentTimeMillis()
        when (pos) {
            999000001 -> {
                adDataManager.adCounterStore.metaAppMmkv.putLong("key_control_inter_model_fs_ad_interval_timestamp", currentTime)
                val countKV = adDataManager.adCounterStore
                // newCount builds on the stored count. When the gate reports the first call today,
                // the value 1 is stored instead. For example, a stored 4 from yesterday becomes 1,
                // while a stored 4 from today becomes 5.
                val newCount = countKV.getInterModelFsAdShowCount() + 1
                // 新的一天从 1 开始计数
                if (adDataManager.dayOnceGate.isFirstToday("key_control_inter_model_fs_ad_show_count_per_day")) {
                    countKV.downloadAdMmkv.putInt("key_control_inter_model_fs_ad_show_count_per_day", 1)
                } else {
                    countKV.downloadAdMmkv.putInt("key_control_inter_model_fs_ad_show_count_per_day", newCount)
                }
                // These are read back only for the log line.
                val lastShowTime = adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_inter_model_fs_ad_interval_timestamp", 0L)
                val showCount = adDataManager.adCounterStore.getInterModelFsAdShowCount()
                Logger2.logger.log("[广告频控] pos:$pos ,gamePkg:$gamePkg ,interModelFsAddOnShowTimestamp:$lastShowTime, interModelFsAdPerDayShowCount: $showCount")

                // The per-game timestamp and show record are written only if the query reports
                // true for a non-empty package. The callback uses currentTime captured at the
                // start, so a late callback still stores the show time.
                baseGameDetailFragment.queryGameState(gamePkg) { value ->
                    if (value == true && gamePkg.isNotEmpty()) {
                        val key = "key_control_game_fs_ad_show_interval_per_day_pkg_$gamePkg"
                        adDataManager.adCounterStore.downloadAdMmkv.putLong(key, currentTime)
                        adDataManager.adCounterStore.recordGameFsAdShow(gamePkg)
                    }
                }
            }
            // Same steps as the other position, with the mod timestamp and daily-count keys.
            999113301 -> {
                adDataManager.adCounterStore.metaAppMmkv.putLong("key_control_mod_fs_ad_interval_timestamp", currentTime)
                val countKV = adDataManager.adCounterStore
                val newCount = countKV.getModFsAdShowCount() + 1
                // 新的一天从 1 开始计数
                if (adDataManager.dayOnceGate.isFirstToday("key_control_mod_fs_ad_show_count_per_day")) {
                    countKV.downloadAdMmkv.putInt("key_control_mod_fs_ad_show_count_per_day", 1)
                } else {
                    countKV.downloadAdMmkv.putInt("key_control_mod_fs_ad_show_count_per_day", newCount)
                }
                val lastShowTime = adDataManager.adCounterStore.metaAppMmkv.getLong("key_control_mod_fs_ad_interval_timestamp", 0L)
                val showCount = adDataManager.adCounterStore.getModFsAdShowCount()
                Logger2.logger.log("[广告频控] pos:$pos ,gamePkg:$gamePkg ,modFsAddOnShowTimestamp:$lastShowTime, modFsAdPerDayShowCount: $showCount")
                baseGameDetailFragment.queryGameState(gamePkg) { value ->
                    if (value == true && gamePkg.isNotEmpty()) {
                        val key = "key_control_game_fs_ad_show_interval_per_day_pkg_$gamePkg"
                        adDataManager.adCounterStore.downloadAdMmkv.putLong(key, currentTime)
                        adDataManager.adCounterStore.recordGameFsAdShow(gamePkg)
                    }
                }
            }
        }
        // Runs for every result that passed the filters, including unhandled positions, so any
        // recorded ad moves the global timestamp and total count.
        adDataManager.adCounterStore.setAllAdIntervalTimestamp(currentTime)
        val totalKV = adDataManager.adCounterStore
        totalKV.setAdShowTotalCount(totalKV.getAdShowTotalCount() + 1)
    }
}
