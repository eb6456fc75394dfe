/*
 * Holds two Boolean flags in an MMKV store, each backed by a kvProperty delegate.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class XiaomiUserKv(private val kv: MMKV) : MetaKv {

    override fun init() {
    }

    override fun getKv(): MMKV {
        return kv
    }

    /**
     * Calls init, then returns "key_meta_" followed by the property name.
     */
    override fun key(propertyName: String): String {
        return MetaKv.MetaKeys.buildKey(this, propertyName)
    }

    /**
     * 是否为小米新用户：默认为 true
     */
    var isXiaomiNewUser: Boolean by kvProperty(true)

    /**
     * 小米用户是否已解锁：默认为 false
     */
    var isXiaomiUnlocked: Boolean by kvProperty(false)

}
