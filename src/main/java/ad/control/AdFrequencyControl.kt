/*
 * Decides whether ad placements may be preloaded or shown. It covers the download-game full-screen
 * ad, the game-launch ad, the hot-start app-open ad and the exit-game ad. It does this by
 * combining PandoraToggle values with counters, flags and timestamps read from a MetaKVStore that
 * it resolves lazily from Koin. shouldPreloadDownloadGameFsAd is the main gate: it picks a
 * first-day-user rule set or a regular one, then runs the shared quota, total-show and interval
 * helpers in a fixed order and stops at the first check that fails. Of the four public flags, only
 * downloadAdPreload is written in this object.
 */
package ad.control

import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import app.kv.MetaKVStore
import logging.Logger2

import java.util.Calendar
import java.util.concurrent.TimeUnit

object AdFrequencyControl {
    /**
     * 从 Koin 获取的 [广告频控] 管理类
     */
    val controlManager: MetaKVStore by lazy {
        // If controlManager is read before Koin has started, error throws IllegalStateException;
        // because the lazy initializer did not finish, the next access tries again.
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<MetaKVStore>()
    }

    var newUserFreeFlag = false
    /**
     * Written only by shouldPreloadDownloadGameFsAd: it is reset to false at the start of each
     * non-recommended evaluation and set to true when the user still has free quota, so it
     * describes the latest call.
     */
    var downloadAdPreload = false //下载游戏的广告是否免广告（免广告时不预加载）
    var hotAppOpenFlag = false
    var launchGameAdFlag = false

    /**
     * 广告领域 是否免广告
     * true:免广告     false：不免广告
     */
    fun hasAllAdFreeQuota(): Boolean {
        // Strict less-than: with 2 recorded free uses and a toggle of 3 the user still has quota,
        // while a toggle of 0 grants none for a non-negative count.
        Logger2.d("[广告频控] allAppAdPerDayFreeCount:${controlManager.adCounterStore.getPreDaysFreeTimes()}, controlAllAdFreeAd:${PandoraToggle.controlAllAdFreeAd}")
        //用户当天免广告次数 < 开关配置的次数
        return controlManager.adCounterStore.getPreDaysFreeTimes() < PandoraToggle.controlAllAdFreeAd
    }

    /**
     * 新用户 免广天数保护
     * 使用天数 <= adNewUserProtectDays 时为 true
     */
    fun isWithinNewUserProtection(): Boolean {
        Logger2.d("[广告频控] appUseDays:${controlManager.localKvStore.appUseDays}, adNewUserProtectDays:${PandoraToggle.adNewUserProtectDays}")
        // Inclusive bound: with appUseDays 3 and adNewUserProtectDays 3 the user is still
        // protected.
        return controlManager.localKvStore.appUseDays <= PandoraToggle.adNewUserProtectDays
    }


    /**
     * 判断是否可以预加载 下载游戏的全屏广告
     */
    fun shouldPreloadDownloadGameFsAd(): Boolean {
        //精品屏蔽广告频控
        if (PandoraToggle.isBoutiqueClient) {
            // Returns before downloadAdPreload is reset, so on boutique clients the flag keeps
            // whatever the previous call left.
            return false
        }
        //【推荐】
        if (PandoraToggle.adDownloadGameFsAdRecommendLimit) {
            Logger2.d("[广告频控 推荐] adDownloadGameFsAdRecommendLimit:${PandoraToggle.adDownloadGameFsAdRecommendLimit}")
            // The recommend toggle skips every frequency check and leaves downloadAdPreload
            // untouched.
            return true
        } else {
            downloadAdPreload = false
            Logger2.d("下载游戏全屏广告 [是否为广告新用户: ${isNewUserFirstDay()}], 是否在激活天数内：${isInAdActiveDay()}")
            // First-day users (appUseDays <= 1) are judged by the "new" toggles and also pass the
            // new-user protection and first-timestamp window checks; the regular branch below has
            // neither of those checks.
            if (isNewUserFirstDay()) {
                if (!PandoraToggle.newControlDownloadAd) {
                    Logger2.d("下载游戏全屏广告 场景开关 关闭状态")
                } else if (isWithinNewUserProtection()) {
                    Logger2.d("下载游戏全屏广告 总控新手保护：${PandoraToggle.adNewUserProtectDays}")
                } else {
                    // Days are converted to milliseconds, so 2 days becomes 172,800,000 ms, and
                    // this is added to the stored first-download timestamp; while now is before
                    // that sum the ad is filtered.
                    val timeLimitToggle = TimeUnit.DAYS.toMillis(PandoraToggle.controlDownloadAdDays.toLong())
                    if (Calendar.getInstance().timeInMillis < controlManager.adCounterStore.downloadAdMmkv.getLong("key_download_ad_first_timestamp", 0L) + timeLimitToggle) {
                        Logger2.d("下载游戏的广告 新手保护 过滤")
                    } else if (controlManager.adCounterStore.downloadAdMmkv.getInt("key_download_ad_total_count", 0) < PandoraToggle.controlDownloadAdTotalCount) {
                        // The stored download count must reach controlDownloadAdTotalCount first;
                        // with a count of 1 and a toggle of 3 the ad is filtered.
                        Logger2.d("下载游戏的广告 次数保护 过滤")
                    } else if (hasNewAllAdFreeQuota()) {
                        Logger2.d("下载游戏全屏广告 免广告 不预加载")
                        // Free quota sets downloadAdPreload but does not return true, so this path
                        // ends in the final return false.
                        downloadAdPreload = true
                    } else if (!isNewAllAdShowWithinLimit()) {
                        Logger2.d("下载游戏 全屏广告 广告播放的总次数受限")
                    } else {
                        val showMostTimes = PandoraToggle.newControlDownloadMostTimes//单场景最多 可展示几次
                        val dailyShowCount = controlManager.adCounterStore.getDownloadAdShowTotalCount()
                        // A negative cap (-1) disables the per-scene daily limit; with a cap of 2
                        // and 2 shows already counted the ad is blocked.
                        if (showMostTimes > -1 && dailyShowCount >= showMostTimes) {
                            Logger2.d("下载游戏的广告 展示次数受限，已经展示：$dailyShowCount, 总限制次数：$showMostTimes")
                        } else if (!isNewAllAdIntervalElapsed()) {
                            Logger2.d("下载游戏的广告 不满足 广告展示总间隔")
                        } else {
                            val timeDiff = System.currentTimeMillis() - controlManager.adCounterStore.downloadAdMmkv.getLong("key_download_ad_last_timestamp", 0L)
                            // This branch reads the toggle as minutes (5 becomes 300,000 ms) and
                            // needs strictly more time than that since the last download ad.
                            if (timeDiff > PandoraToggle.newControlDownloadAdLastTime * 60 * 1000) {
                                return true
                            } else {
                                Logger2.d("下载游戏的广告 不满足 单场景时间间隔")
                            }
                        }
                    }
                }
            } else {
                if (!PandoraToggle.controlDownloadAd) {
                    Logger2.d("下载游戏全屏广告 场景开关 关闭状态")
                } else if (controlManager.adCounterStore.downloadAdMmkv.getInt("key_download_ad_total_count", 0) < PandoraToggle.controlDownloadAdTotalCount) {
                    Logger2.d("下载游戏的广告 次数保护 过滤")
                } else if (hasAllAdFreeQuota()) {
                    Logger2.d("下载游戏全屏广告 免广告 不预加载")
                    downloadAdPreload = true
                } else if (!isAllAdShowWithinLimit()) {
                    Logger2.d("下载游戏 全屏广告 广告播放的总次数受限")
                } else {
                    val showMostTimes = PandoraToggle.controlDownloadMostTimes//单场景最多 可展示几次
                    val dailyShowCount = controlManager.adCounterStore.getDownloadAdShowTotalCount()
                    if (showMostTimes > -1 && dailyShowCount >= showMostTimes) {
                        Logger2.d("下载游戏的广告 展示次数受限，已经展示：$dailyShowCount, 总限制次数：$showMostTimes")
                    } else if (!isAllAdIntervalElapsed()) {
                        Logger2.d("下载游戏的广告 不满足 广告展示总间隔")
                    } else {
                        val timeDiff = System.currentTimeMillis() - controlManager.adCounterStore.downloadAdMmkv.getLong("key_download_ad_last_timestamp", 0L)
                        // Unlike the first-day branch, the regular toggle is treated as seconds
                        // (30 becomes 30,000 ms), again with a strict comparison.
                        if (timeDiff > PandoraToggle.controlDownloadAdLastTime * 1000) {
                            return true
                        } else {
                            Logger2.d("下载游戏的广告 不满足 单场景时间间隔")
                        }
                    }
                }
            }
        }
        // Every path that fails a check ends here, including the free-quota paths that set
        // downloadAdPreload.
        return false
    }


    /**
     * 全广告 展示的总次数是否未达上限
     * true：未达上限 false：已达上限
     */
    fun isAllAdShowWithinLimit(): Boolean {
        // During active days both this method and isNewAllAdShowWithinLimit use
        // allAdShowActiveMostTimes, and they differ only in the fallback cap.
        val toggleAllAdShowTimes = if (isInAdActiveDay()) {
            PandoraToggle.allAdShowActiveMostTimes
        } else {
            PandoraToggle.allAdShowMostTimes
        }
        Logger2.d("[广告频控] 全广告展示的总次数 allAdPerDayShowTimes:${controlManager.adCounterStore.getAdShowTotalCount()}, toggleAllAdShowTimes:$toggleAllAdShowTimes")
        // A negative toggle means no cap; otherwise count - toggle < 0 is the same as count <
        // toggle, so 5 shows against a toggle of 5 gives false.
        return if (toggleAllAdShowTimes < 0) {
            //开关值小于0 为true  即全部开启
            true
        } else controlManager.adCounterStore.getAdShowTotalCount() - toggleAllAdShowTimes < 0
        //全广告展示的总次数 < 全广告展示的总次数apk有效配置值
    }

    /**
     * 广告新用户 是否免广告
     * true:免广告     false：不免广告
     */
    fun hasNewAllAdFreeQuota(): Boolean {
        Logger2.d("[广告频控] allAppAdPerDayFreeCount:${controlManager.adCounterStore.getPreDaysFreeTimes()}, newControlAllAdFreeAd:${PandoraToggle.newControlAllAdFreeAd}")
        // Same strict comparison as hasAllAdFreeQuota, but against newControlAllAdFreeAd, which
        // the first-day branch uses.
        return controlManager.adCounterStore.getPreDaysFreeTimes() < PandoraToggle.newControlAllAdFreeAd
    }

    /**
     * 广告新用户的  [广告频控]
     * 判断 总广告播放次数  分激活和非激活
     */
    fun isNewAllAdShowWithinLimit(): Boolean {
        val toggleAllAdShowTimes = if (isInAdActiveDay()) {
            PandoraToggle.allAdShowActiveMostTimes
        } else {
            // The only difference from isAllAdShowWithinLimit is this non-active cap.
            PandoraToggle.newAllAdShowMostTimes
        }
        Logger2.d("广告新用户 [广告频控]  全广告展示的总次数 allAdPerDayShowTimes:${controlManager.adCounterStore.getAdShowTotalCount()}, toggleAllAdShowTimes:$toggleAllAdShowTimes")
        return if (toggleAllAdShowTimes < 0) {
            //开关值小于0 为true
            true
        } else controlManager.adCounterStore.getAdShowTotalCount() - toggleAllAdShowTimes < 0
        //全广告展示的总次数 < 全广告展示的总次数apk有效配置值
    }

    fun isAllAdIntervalElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // This timestamp is shared with isNewAllAdIntervalElapsed; a missing value reads as 0, so
        // the elapsed time is very large and the check passes.
        val timeTag = controlManager.adCounterStore.metaAppMmkv.getLong("key_control_all_ad_interval_timestamp", 0L)
        val intervalTime = currentTime - timeTag
        // The toggle is in minutes, so 3 becomes 180,000 ms; the comparison is >=, so an interval
        // of exactly that length passes.
        val intervalToggle = (if (isInAdActiveDay()) {
            PandoraToggle.allAdActiveInterval
        } else {
            PandoraToggle.allAdShowIntervalTime
        }) * 60 * 1000
        // isInAdActiveDay is evaluated again here for the log, which repeats its own log line and
        // store reads.
        Logger2.d("[广告频控] 全广告播放间隔 isInAdActiveDay:${isInAdActiveDay()}, intervalTime:$intervalTime, intervalToggle:$intervalToggle")
        //与上次记录时间间隔大于 toggle 配置的时间 true
        return intervalTime >= intervalToggle
    }

    /**
     * 广告新用户的  [间隔时间判断]
     */
    fun isNewAllAdIntervalElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeTag = controlManager.adCounterStore.metaAppMmkv.getLong("key_control_all_ad_interval_timestamp", 0L)
        val intervalTime = currentTime - timeTag
        // Active days fall back to the same allAdActiveInterval as isAllAdIntervalElapsed; only
        // the non-active toggle differs.
        val intervalToggle = (if (isInAdActiveDay()) {
            PandoraToggle.allAdActiveInterval
        } else {
            PandoraToggle.newAllAdShowIntervalTime
        }) * 60 * 1000
        Logger2.d("[广告频控] 全广告播放间隔 intervalTime:$intervalTime, intervalToggle:$intervalToggle")
        //与上次记录时间间隔大于 toggle 配置的时间 true
        return intervalTime >= intervalToggle
    }

    /**
     * 判断 是否在激活天数内
     */
    fun isInAdActiveDay(): Boolean {
        //新用户标识 = true，开关不为 -1，且活跃天数 <= 激活天数的开关 时返回 true
        Logger2.d(
            "[用户活跃天数]  当前天数：${controlManager.adCounterStore.metaAppMmkv.getInt("key_ad_active_game_duration_total_days", 0)}, 激活天数的开关：${PandoraToggle.newControlAdActiveDays}"
        )
        // All three must hold: the stored first-day flag is true, the toggle is not -1, and the
        // stored day count is at most the toggle; a flag of true, a toggle of 7 and 7 days gives
        // true.
        return controlManager.adCounterStore.metaAppMmkv.getBoolean("key_control_flag_new_user_first_day", false) && PandoraToggle.newControlAdActiveDays != -1 && controlManager.adCounterStore.metaAppMmkv.getInt("key_ad_active_game_duration_total_days", 0) <= PandoraToggle.newControlAdActiveDays
    }

    /**
     * 广告新用户
     * 是否为 1 天内的新用户
     */
    fun isNewUserFirstDay(): Boolean {
        // Counts of 0 and 1 both count as first day, which is why the first-day branch above
        // selects the "new" toggles.
        val isNewUser1Day = controlManager.localKvStore.appUseDays <= 1
        Logger2.d("[1天新用户] isNewUser1Day ${isNewUser1Day}")
        return isNewUser1Day
    }

    /**
     * Only checks whether the launch ad is enabled at all; no counters or intervals are consulted.
     */
    fun isOpenLaunchGameAd(): Boolean {
        var open = false
        if (PandoraToggle.isBoutiqueClient) {
            open = false
        } else {
            //【推荐】
            if (PandoraToggle.adGameStartAdRecommendLimit) {
                Logger2.d("[广告频控 推荐] adGameStartAdRecommendLimit:${PandoraToggle.adGameStartAdRecommendLimit}")
                open = true
            } else {
                // Outside boutique clients, either the new or the regular launch toggle is enough
                // to enable it.
                if (PandoraToggle.newGameLaunchIsShowAd || PandoraToggle.gameLaunchIsShowAd) {
                    open = true
                }
            }
        }
        Logger2.d("[广告频控] 启动游戏广告 是否预加载  isOpenLaunchGameAd: $open")
        return open
    }

    fun isOpenHotAppOpenAd(): Boolean {
        //精品屏蔽广告频控
        if (PandoraToggle.isBoutiqueClient) {
            return false
        }
        //热启动 打开app开屏【推荐】
        var open = false
        // Any one of the recommend, new or regular hot-start toggles enables preloading; no
        // frequency state is read.
        if (PandoraToggle.adHotLaunchAppOpenAdRecommendLimit || PandoraToggle.newControlHotAppOpenAd || PandoraToggle.controlHotAppOpenAd) {
            open = true
        }
        Logger2.d("[广告频控] 热启动 开屏广告 是否预加载  isOpenHotAppOpenAd: $open")
        return open
    }

    /**
     * 检查是否允许 下载游戏的 全屏广告
     */
    fun isOpenDownloadGameFsAd(): Boolean {
        //精品屏蔽广告频控
        var open = false
        if (PandoraToggle.isBoutiqueClient) {
            open = false
        } else {
            // Looser than shouldPreloadDownloadGameFsAd: it checks only whether a toggle is on,
            // not counts, quotas or intervals.
            if (PandoraToggle.adDownloadGameFsAdRecommendLimit || PandoraToggle.newControlDownloadAd || PandoraToggle.controlDownloadAd) {
                open = true
            }
        }
        Logger2.d("[广告频控] 下载游戏 全屏视频广告 是否预加载  isOpenDownloadGameFsAd: $open")
        return open
    }

    fun isOpenExitGameAd(): Boolean {
        var open = false
        // Unlike the other isOpen methods there is no boutique-client check, so any one of these
        // three toggles enables the exit-game ad.
        if (PandoraToggle.adExitGameAdRecommendLimit || PandoraToggle.newControlAdGameExitAdIsActive || PandoraToggle.controlAdGameExitAdIsActive) {
            open = true
        }
        Logger2.d("[广告频控] 退出游戏广告 是否预加载  isOpenExitGameAd: $open")
        return open
    }

}
