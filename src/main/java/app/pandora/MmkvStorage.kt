/*
 * Implements the key-value cache on an MMKV instance opened by id, initializing MMKV first when
 * its root directory is unset. Each read and write catches failures, logs them through Log2, and
 * returns the default or an empty string instead.
 */
package app.pandora

import android.content.Context
import com.tencent.mmkv.MMKV

class MmkvStorage(context: Context, id: String) : KvCache(id) {

    private val kv: MMKV

    init {
        // Initialize MMKV once before opening the instance
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context)
        }
        kv = MMKV.mmkvWithID(id)
    }

    override fun getLong(key: String, default: Long): Long {
        return runCatching {
            kv.getLong(key, default)
        }.onFailure { Log2.logError(it) }.getOrDefault(default)
    }

    override fun getString(key: String): String {
        return runCatching {
            // A missing key decodes to null and is returned as an empty string.
            kv.decodeString(key).orEmpty()
        }.onFailure { Log2.logError(it) }.getOrDefault("")
    }

    override fun putLong(key: String, value: Long) {
        runCatching {
            kv.putLong(key, value)
        }.onFailure { Log2.logError(it) }
    }

    override fun putString(key: String, value: String) {
        runCatching {
            kv.encode(key, value)
        }.onFailure { Log2.logError(it) }
    }

}
