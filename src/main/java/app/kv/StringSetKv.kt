/*
 * String-set KvProperty: a missing key reads as the constructor set, which may be null, and writes
 * pass straight through.
 */
package app.kv

import com.tencent.mmkv.MMKV

class StringSetKv(
    mmkv: MMKV,
    value: Set<String>?
) : KvProperty<Set<String>?>(mmkv, value) {
    override fun read(key: String): Set<String>? {
        return mmkv.getStringSet(key, value)
    }

    override fun write(key: String, newValue: Set<String>?) {
        mmkv.putStringSet(key, newValue)
    }
}
