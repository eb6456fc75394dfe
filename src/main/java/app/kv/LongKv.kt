/*
 * Long KvProperty: a missing key reads as the constructor value, and writes use putLong.
 */
package app.kv

import com.tencent.mmkv.MMKV

class LongKv(
    mmkv: MMKV,
    value: Long
) : KvProperty<Long>(mmkv, value) {

    override fun read(key: String): Long {
        return mmkv.getLong(key, value)
    }

    override fun write(key: String, newValue: Long) {
        mmkv.putLong(key, newValue)
    }


}
