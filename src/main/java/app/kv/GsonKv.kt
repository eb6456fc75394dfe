/*
 * KvProperty that stores any type as Gson JSON text in MMKV.
 */
package app.kv

import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

class GsonKv<T>(
    val type: Class<T>,
    mmkv: MMKV,
    value: T
) : KvProperty<T>(mmkv, value) {

    override fun read(key: String): T? {
        val gsonStr = mmkv.getString(key, null)
        // The constructor value is never used as a fallback: a missing key or a failed parse gives
        // null.
        if (gsonStr == null) return null
        val tResult: Result<T> = kotlin.runCatching {
            GsonUtil.gson.fromJson(gsonStr, type)
        }
        return tResult.getOrNull()
    }

    override fun write(key: String, newValue: T) {
        var jsonStr: String? = null
        // A null value, or a toJson call that throws, passes null to putString.
        if (newValue != null) {
            kotlin.runCatching {
                jsonStr = GsonUtil.gson.toJson(newValue)
            }
        }
        mmkv.putString(key, jsonStr)
    }
}
