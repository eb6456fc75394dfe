/*
 * Int KvProperty: a missing key reads as the constructor value, and writes use putInt.
 */
package app.kv

import com.tencent.mmkv.MMKV

class IntKv(
    mmkv: MMKV,
    value: Int
) : KvProperty<Int>(mmkv, value) {
    override fun read(key: String): Int {
        return mmkv.getInt(key, value)
    }

    override fun write(key: String, newValue: Int) {
        mmkv.putInt(key, newValue)
    }
}
