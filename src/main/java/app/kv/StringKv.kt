/*
 * Nullable String KvProperty: a missing key reads as the constructor value, which may be null.
 */
package app.kv

import com.tencent.mmkv.MMKV

class StringKv(
    mmkv: MMKV,
    value: String?
) : KvProperty<String?>(mmkv, value) {

    override fun read(key: String): String? {
        return mmkv.getString(key, value)
    }

    override fun write(key: String, newValue: String?) {
        mmkv.putString(key, newValue)
    }
}
