/*
 * Byte-array KvProperty over MMKV encode and decodeBytes; a missing key yields the constructor
 * default, which may be null.
 */
package app.kv

import com.tencent.mmkv.MMKV

class ByteArrayKv(
    mmkv: MMKV,
    value: ByteArray?
) : KvProperty<ByteArray?>(mmkv, value) {

    override fun read(key: String): ByteArray? {
        return mmkv.decodeBytes(key, value)
    }

    override fun write(key: String, newValue: ByteArray?) {
        mmkv.encode(key, newValue)
    }
}
