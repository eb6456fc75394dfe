/*
 * Typed read and write of MMKV keys; value holds the constructor default.
 */
package app.kv

import com.tencent.mmkv.MMKV

abstract class KvProperty<T>(
    val mmkv: MMKV,
    val value: T,
) {
    abstract fun read(key: String): T?
    abstract fun write(key: String, newValue: T)
}
