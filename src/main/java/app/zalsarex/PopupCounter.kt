/*
 * Counts real-name advertising popups per day. Each call increments an integer in the meta-app
 * MMKV store, reached through UserZalsaRexKV, under a key made from the year and the day of the
 * year.
 */
package app.zalsarex

import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 统计广告弹框次数数字。
 */
class PopupCounter {
    /**
     * Safe to reference the later stores here because the lazy block runs on first access, after
     * construction.
     */
    val privilegeKv by lazy {
        UserZalsaRexKV(commonStore, metaAppStore)
    }
    private val commonStore = MMKV.mmkvWithID("id_common")
    private val metaAppStore = MMKV.mmkvWithID("id_meta_app")

    fun incrementRealNamePopupCount() {
        val kv = privilegeKv
        val calendar = Calendar.getInstance(Locale.CHINESE).apply {
            firstDayOfWeek = Calendar.MONDAY
        }
        val day = calendar[Calendar.DAY_OF_YEAR]
        val year = SimpleDateFormat("yyyy").format(Date())
        val key = "real_name_advertising_popup_count_${year}_$day"
        val store = kv.metaAppMmkv
        // A missing key reads as 0, so the first call of a day stores 1.
        store.putInt(key, store.getInt(key, 0) + 1)
    }
}
