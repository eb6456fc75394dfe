/*
 * MetaKv implementation that takes an MMKV instance; its init does nothing.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class PlaceholderKvStore2(private val mmkv: MMKV) : MetaKv {

    override fun getKv(): MMKV = throw NullPointerException()

    override fun init() {
    }
}
