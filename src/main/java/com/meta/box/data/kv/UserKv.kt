/*
 * Wraps an MMKV store as a MetaKv.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class UserKv(private val kv: MMKV) : MetaKv {

    override fun init() {
    }

    override fun getKv(): MMKV {
        TODO("Not yet implemented")
    }

    /**
     * Calls init, then returns "key_meta_" followed by the property name.
     */
    override fun key(propertyName: String): String {
        return MetaKv.MetaKeys.buildKey(this, propertyName)
    }

}
