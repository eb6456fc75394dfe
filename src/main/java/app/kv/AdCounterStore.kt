/*
 * Reads and writes ad show counters and timestamps across two MMKV files: the per-day counters and
 * totals live in downloadAdMmkv, and the splash flag and interval timestamps live in metaAppMmkv.
 * Each per-day counter uses its own key string as its key in metaKV.dayOnceGate. Whichever call
 * reaches that gate first on a new day resets the counter: getters write 0, while the setters and
 * recordGameFsAdShow write 1. Because the gate remembers the day once it is asked, call order
 * matters: a getter run first in the day makes a following setter store its count as given.
 */
package app.kv

import com.tencent.mmkv.MMKV

/**
 * 广告次数存储器
 * 从 MMKV 和 MetaKV 中统一读取广告计数与状态数据。
 */
class AdCounterStore(
    val metaAppMmkv: MMKV,
    val downloadAdMmkv: MMKV,
    val metaKV: MetaKVStore
) {

    /**
     * Returns true when the key was never written.
     */
    fun isSplashShown(): Boolean {
        return metaAppMmkv.getBoolean("key_splash_times", true)
    }

    /**
     * The first gate check of a new day stores 0 and returns it; later calls that day return the
     * stored value. Example: 7 was stored yesterday, so today's first read writes 0 and returns 0.
     */
    fun getAdShowTotalCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_ad_show_total_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_ad_show_total_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_ad_show_total_count_per_day", 0)
    }

    /**
     * Same reset-on-first-read rule as getAdShowTotalCount, under the free-times key and its own
     * gate entry.
     */
    fun getPreDaysFreeTimes(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_all_ad_pre_days_free_times")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_all_ad_pre_days_free_times", 0)
        }
        return downloadAdMmkv.getInt("key_all_ad_pre_days_free_times", 0)
    }

    /**
     * This per-day count uses a different key from the never-reset total read by
     * getDownloadAdTotalCount.
     */
    fun getDownloadAdShowTotalCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_download_ad_show_total_count")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_download_ad_show_total_count", 0)
        }
        return downloadAdMmkv.getInt("key_download_ad_show_total_count", 0)
    }

    /**
     * setGameExitAdShowCount writes this key, so reading it first on a new day uses up the gate
     * and that setter then stores its count unchanged.
     */
    fun getGameExitAdShowCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_game_exit_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_game_exit_ad_show_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_game_exit_ad_show_count_per_day", 0)
    }

    fun getInterModelFsAdShowCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_inter_model_fs_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_inter_model_fs_ad_show_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_inter_model_fs_ad_show_count_per_day", 0)
    }

    fun getInterModelInterstitialAdShowCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_inter_model_interstitial_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_inter_model_interstitial_ad_show_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_inter_model_interstitial_ad_show_count_per_day", 0)
    }

    /**
     * interModelRewardedAdPerDayShowCount reads through here, so reading that property can also
     * zero the stored count.
     */
    fun getInterModelRewardedAdShowCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_inter_model_rewarded_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_inter_model_rewarded_ad_show_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_inter_model_rewarded_ad_show_count_per_day", 0)
    }

    fun getModFsAdShowCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_mod_fs_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_mod_fs_ad_show_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_mod_fs_ad_show_count_per_day", 0)
    }

    /**
     * modRewardedAdPerDayShowCount reads through here, so reading that property can also zero the
     * stored count.
     */
    fun getModRewardedAdShowCount(): Int {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_mod_rewarded_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_mod_rewarded_ad_show_count_per_day", 0)
        }
        return downloadAdMmkv.getInt("key_control_mod_rewarded_ad_show_count_per_day", 0)
    }

    /**
     * Reads go through the daily-reset getters above; writes store the value as given.
     */
    var modRewardedAdPerDayShowCount: Int
        get() = getModRewardedAdShowCount()
        set(value) {
            // Writes without consulting the gate. If this runs before any read on a new day, the
            // next read still sees a first-of-day gate and overwrites this value with 0.
            downloadAdMmkv.putInt("key_control_mod_rewarded_ad_show_count_per_day", value)
        }

    var interModelRewardedAdPerDayShowCount: Int
        get() = getInterModelRewardedAdShowCount()
        set(value) {
            downloadAdMmkv.putInt("key_control_inter_model_rewarded_ad_show_count_per_day", value)
        }

    /**
     * When a rewarded ad last showed, kept in metaAppMmkv beside the other interval timestamps.
     */
    var modRewardedAdVideoOnShowTimestamp: Long
        get() = metaAppMmkv.getLong("key_control_mod_rewarded_ad_interval_timestamp", 0L)
        set(value) {
            metaAppMmkv.putLong("key_control_mod_rewarded_ad_interval_timestamp", value)
        }

    var interModelRewardedAdVideoOnShowTimestamp: Long
        get() = metaAppMmkv.getLong("key_control_inter_model_rewarded_ad_interval_timestamp", 0L)
        set(value) {
            metaAppMmkv.putLong("key_control_inter_model_rewarded_ad_interval_timestamp", value)
        }

    /**
     * Member VIP videos shown so far, with no daily reset.
     */
    var controlMemberVipVideoShowCount: Int
        get() = downloadAdMmkv.getInt("key_control_member_vip_video_show_count", 0)
        set(value) {
            downloadAdMmkv.putInt("key_control_member_vip_video_show_count", value)
        }

    /**
     * On the day's first gate check the stored count becomes 1 whatever count is; otherwise count
     * is stored as given. Example: yesterday ended at 9 and the caller passes 10 without reading
     * first today, so 1 is stored.
     */
    fun setAdShowTotalCount(count: Int) {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_control_ad_show_total_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_ad_show_total_count_per_day", 1)
        } else {
            downloadAdMmkv.putInt("key_control_ad_show_total_count_per_day", count)
        }
    }

    /**
     * Same first-of-day rule as setAdShowTotalCount, under the free-times key.
     */
    fun setPreDaysFreeTimes(count: Int) {
        val resetStatus = metaKV.dayOnceGate.isFirstToday("key_all_ad_pre_days_free_times")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_all_ad_pre_days_free_times", 1)
        } else {
            downloadAdMmkv.putInt("key_all_ad_pre_days_free_times", count)
        }
    }

    /**
     * Every download-game full-screen ad set-up so far, never reset.
     */
    fun getDownloadAdTotalCount(): Int {
        return downloadAdMmkv.getInt("key_download_ad_total_count", 0)
    }

    fun setDownloadAdTotalCount(count: Int) {
        // Stored as given; no day gate applies to this total.
        downloadAdMmkv.putInt("key_download_ad_total_count", count)
    }

    fun setAllAdIntervalTimestamp(timestamp: Long) {
        // Kept in metaAppMmkv, not in downloadAdMmkv where the counters live.
        metaAppMmkv.putLong("key_control_all_ad_interval_timestamp", timestamp)
    }

    fun setGameExitAdLastTimeStamp(timestamp: Long) {
        // Kept beside the all-ad interval timestamp in metaAppMmkv, with no daily reset.
        metaAppMmkv.putLong("key_game_exit_ad_last_time_stamp", timestamp)
    }

    /**
     * Same rule as setAdShowTotalCount under the game-exit key (its one caller,
     * NativeAdCallback, passes false): with dayGateChecked false the daily gate is consulted, so
     * the first call of a new day stores 1; with true the count is stored as given.
     */
    fun setGameExitAdShowCount(count: Int, dayGateChecked: Boolean) {
        // With dayGateChecked true the && short-circuits, so isFirstToday is not called and the
        // gate's stored day is left unchanged by this call.
        val resetStatus = !dayGateChecked &&
            metaKV.dayOnceGate.isFirstToday("key_control_game_exit_ad_show_count_per_day")
        if (resetStatus) {
            downloadAdMmkv.putInt("key_control_game_exit_ad_show_count_per_day", 1)
        } else {
            downloadAdMmkv.putInt("key_control_game_exit_ad_show_count_per_day", count)
        }
    }

    fun recordGameFsAdShow(gamePkg: String) {
        // One counter and one gate entry per package name, because the name is appended to the
        // key.
        val key = "key_control_game_fs_ad_show_count_per_day_pkg_$gamePkg"
        val resetStatus = metaKV.dayOnceGate.isFirstToday(key)
        // Example: 4 shows were recorded yesterday, so the first call today stores 1 and the next
        // stores 2.
        if (resetStatus) {
            downloadAdMmkv.putInt(key, 1)
        } else {
            val count = downloadAdMmkv.getInt(key, 0)
            downloadAdMmkv.putInt(key, count + 1)
        }
    }

    /**
     * Game ids for which the game-exit dialog (ads and games) is not shown. Read by
     * FloatBallManager's ball tap (null means "not blocked"); stored as a
     * comma-separated list under its own key beside the other game-exit ad counters.
     */
    fun getExitAdBlockedGameIds(): List<String>? {
        // Empty segments are dropped, so "a,,b" gives [a, b], and a stored empty string gives an
        // empty list rather than null. Entries are not trimmed, so " a" stays " a".
        return downloadAdMmkv.getString("key_game_exit_ad_blocked_game_ids", null)
            ?.split(",")?.filter { it.isNotBlank() }
    }
}
