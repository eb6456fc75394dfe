/*
 * Reads a string, falling back to default when the key is missing, null or empty.
 */
package app.kv

import com.tencent.mmkv.MMKV

class StringPrefStore(private val mmkv: MMKV) {
    fun getStringOrDefault(key: String, default: String): String {
        var kvString = mmkv.getString(key, default) ?: ""
        if (kvString.isEmpty()) {
            kvString = default
        }
        return kvString
    }
}
