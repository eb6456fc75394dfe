/*
 * Boolean KvProperty: reads return the constructor value when the key is absent, and writes store
 * the value as given.
 */
package app.kv

import com.tencent.mmkv.MMKV

class BooleanKv(
    mmkv: MMKV,
    value: Boolean
) : KvProperty<Boolean>(mmkv, value) {
    override fun read(key: String): Boolean {
        return mmkv.getBoolean(key, value)
    }

    override fun write(key: String, newValue: Boolean) {
        mmkv.putBoolean(key, newValue)
    }
}
