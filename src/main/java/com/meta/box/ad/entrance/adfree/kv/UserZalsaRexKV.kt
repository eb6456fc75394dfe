/*
 * Wraps two MMKV stores to read and write ad-free state: coupon counts and flags, the remove-ad
 * game list, privilege expiry, member type, entrance locks and recharge-prompt counts. Many keys
 * append getUuid(), read from commonMmkv, so those values are kept apart per stored uuid and
 * follow it when it changes. The daily limit, game-id map and entrance locks have no suffix and
 * are shared. The companion reads experiment switches through PandoraCore instead of stored data.
 */
package com.meta.box.ad.entrance.adfree.kv

import com.tencent.mmkv.MMKV
import app.util5.SharedGsonHolder
import com.meta.box.util.GsonUtil
import app.events.PandoraCore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

class UserZalsaRexKV(
    val commonMmkv: MMKV,
    val metaAppMmkv: MMKV
) {
    val maxPromptCount = 2

    companion object {
        /**
         * 免广是否开启
         */
        fun isRemoveAdEnabled(): Boolean {
            return PandoraCore.getExperimentValue(true, "control_ad_remove_fun") as Boolean
        }

        /**
         * 充值提示上限
         */
        fun getRechargeDialogLimit(): Int {
            // The value is read as Number and then converted with toInt, so any numeric type the
            // experiment returns works; the default is 2.
            return (PandoraCore.getExperimentValue(2, "control_recharge_dialog_count") as Number).toInt()
        }
    }

    fun getUuid(): String? {
        return commonMmkv.getString("uuid", "")
    }

    // 一天内正常发放优惠券数量
    fun getDailyAdFreeCount(): Int {
        // This key has no uuid suffix, so the limit is shared across uuids; the default is 20.
        return metaAppMmkv.getInt("ad_free_count_one_day",
            20)
    }

    // 一天内全部发放优惠券数量
    fun getAdFreeCouponCountOneDay(): Int {
        return metaAppMmkv.getInt("ad_free_coupon_count_one_day" + getUuid(), 0)
    }

    // 设置一天内全部发放优惠券数量
    fun setAdFreeCouponCountOneDay(count: Int) {
        metaAppMmkv.putInt("ad_free_coupon_count_one_day" + getUuid(), count)
    }

    // 是否本地添加过免广优惠券
    fun hasGivenAdFreeCoupon(): Boolean {
        return metaAppMmkv.getBoolean(
            "given_ad_free_coupon" + getUuid(),
            false
        )
    }

    // 记录本地已添加过免广优惠券
    fun setGivenAdFreeCoupon(given: Boolean) {
        metaAppMmkv.putBoolean("given_ad_free_coupon" + getUuid(), given)
    }

    // 获取(会员)免广游戏列表
    fun getRemoveAdList(): Set<String>? {
        // Returns null, not an empty set, when nothing was stored for this uuid.
        return metaAppMmkv.getStringSet("remove_ad_list" + getUuid(), null)
    }

    fun setRemoveAdList(list: Set<String>) {
        metaAppMmkv.putStringSet("remove_ad_list" + getUuid(), list)
    }

    // 获取用户广告免广特权
    fun getZalsaRexExpireTime(): Long {
        return metaAppMmkv.getLong("key_user_ad_privilege_all_time:" + getUuid(), 0)
    }

    /**
     * 用户是否有免广特权 有返回true 没有返回false "会员时间" > "当前时间"
     */
    fun isZalsaRexValid(): Boolean {
        val vipExpireTime = getZalsaRexExpireTime() // vip过期时间(秒)

        // The expiry is in seconds, so the clock is divided by 1000 first. For example, expiry 100
        // and clock 100900 ms give 100 s, which is not less, so the result is valid. The unset
        // default 0 is always expired.
        return if (vipExpireTime < System.currentTimeMillis() / 1000L) {
            Timber.d("ad_free_isZalsaRex %s", false)
            false
        }
        else {
            Timber.d("ad_free_isZalsaRex %s", true)
            true
        }
    }

    fun getGameIdByPkgName(pkgName: String): String {
        val gameIds =
            GsonUtil.gsonSafeParseCollection<HashMap<String, String>>(
                metaAppMmkv.getString("key_all_play_game_info", null) ?: "")
        // Returns an empty string when the stored map is absent, the parse yields null, or the
        // package is not in the map.
        return gameIds?.get(pkgName) ?: ""
    }

    fun setGameIdByPkgName(pkgName: String, gameId: String) {
        val gameIds = GsonUtil.gsonSafeParseCollection<HashMap<String, String>>(
            metaAppMmkv.getString("key_all_play_game_info", null) ?: "")
                ?: hashMapOf()
        gameIds[pkgName] = gameId
        // The whole map is serialized again and stored under the one shared key.
        metaAppMmkv.putString("key_all_play_game_info", SharedGsonHolder.gson.toJson(gameIds))
    }

    // 缓存会员类型
    fun cacheMemberType(type: Int) {
        metaAppMmkv.putInt("member_type" + getUuid(), type)
    }

    // 缓存全部会员信息（JSON）
    fun cacheMemberInfo(uuid: String?, json: String) {
        // The key uses the uuid argument, not getUuid(); a null uuid becomes the text "null" in
        // the key.
        metaAppMmkv.putString("key_all_member_info$uuid", json)
    }

    // 获取会员类型
    fun getMemberType(): String {
        val key = "member_type" + getUuid()
        // Maps member type codes to strings: 5 gives "2", 3 gives "1", and anything else,
        // including the unset default 0, gives "0".
        return when (metaAppMmkv.getInt(key, 0)) {
            5 -> "2"
            3 -> "1"
            else -> "0"
        }
    }

    fun isGameInternalEntranceLocked(): Boolean {
        return metaAppMmkv.getBoolean("is_lock_game_internal_entrance", false)
    }

    fun isEntranceLocked(): Boolean {
        return metaAppMmkv.getBoolean("is_lock_entrance", false)
    }

    fun getRealNameAdvertisingPopupCount(): Int {
        val calendar = Calendar.getInstance(Locale.CHINESE)
        val firstDayOfWeek = 2
        calendar.firstDayOfWeek = firstDayOfWeek // 周一作为每周的第一天
        val year = SimpleDateFormat("yyyy").format(Date())
        // The key combines the year and the day of year; for example, day 45 gives
        // real_name_advertising_popup_count_<year>_45.
        val key =
            "real_name_advertising_popup_count_" + year + "_" + calendar.get(
                Calendar.DAY_OF_YEAR).toString()
        val yesterday =
            "real_name_advertising_popup_count_" + year + "_" + (calendar.get(
                Calendar.DAY_OF_YEAR) - 1).toString()
        // Removes the previous day's key on each read, so the earlier daily counter does not stay
        // stored.
        metaAppMmkv.remove(yesterday)

        return metaAppMmkv.getInt(key, 0)
    }

    // 会员充值弹窗提示已使用过次数
    fun getRechargeDialogShownCount(): Int =
        metaAppMmkv.getInt("shown_prompt_for_recharge_dialog_count" + getUuid(), 0)

    fun incrementRechargeDialogCount() {
        val count = getRechargeDialogShownCount()
        // Increments by reading then writing under the current uuid; since the count starts from
        // 0, the first call stores 1.
        metaAppMmkv.putInt("shown_prompt_for_recharge_dialog_count" + getUuid(), count + 1)
    }

    fun hasShownAdFreeCouponDialog(): Boolean {
        return metaAppMmkv.getBoolean(
            "shown_ad_free_coupon_dialog" + getUuid(),
            false,
        )
    }
}
