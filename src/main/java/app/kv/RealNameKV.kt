/*
 * Keeps per-day counters and an update flag for real-name checks in one MMKV store. Counters are
 * reset through the shared dayOnceGate reached via MetaKVStore.
 */
package app.kv

import com.tencent.mmkv.MMKV

class RealNameKV(val store: MMKV,val metaKV: MetaKVStore) {

    private val downloadGameRealNameCount = "key_download_game_real_name_count"
    fun getDownloadGameRealNameCount(): Int {
        // When isFirstToday returns true for this key, the stored count is set to 0 before it is
        // read, so a stored 3 reads as 0. Otherwise the stored value is returned, or 0 when
        // absent.
        if (metaKV.dayOnceGate.isFirstToday(downloadGameRealNameCount)) {
            store.putInt(downloadGameRealNameCount, 0)
        }
        return store.getInt(downloadGameRealNameCount, 0)
    }

    private val realNameRetrievePopupCount = "real_name_retrieve_popup_count"
    fun getRealNameRetrievePopupCount(): Int {
        if (metaKV.dayOnceGate.isFirstToday(realNameRetrievePopupCount)) {
            store.putInt(realNameRetrievePopupCount, 0)
        }
        return store.getInt(realNameRetrievePopupCount, 0)
    }

    /**
     * Set when the real-name info must be fetched again; cleared once an update went through.
     */
    private val updateRealNameInfo = "update_real_name_info"
    val isNeedUpdate: Boolean get() = store.getBoolean(updateRealNameInfo, false)

    fun setUpdateRealNameInfo(needUpdate: Boolean) {
        store.putBoolean(updateRealNameInfo, needUpdate)
    }

    /**
     * Same effect as setUpdateRealNameInfo(false).
     */
    fun resetUpdateStatus() {
        store.putBoolean(updateRealNameInfo, false)
    }


}
