/*
 * Float KvProperty: a missing key reads as the constructor value, and writes go straight to
 * putFloat.
 */
package app.kv

import com.tencent.mmkv.MMKV

class FloatKv(
    mmkv: MMKV,
    value: Float
) : KvProperty<Float>(mmkv, value) {

    override fun read(key: String): Float {

        return mmkv.getFloat(key, value)
    }

    override fun write(key: String, newValue: Float) {
        mmkv.putFloat(key, newValue)
    }
}
