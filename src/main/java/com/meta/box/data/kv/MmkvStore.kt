/*
 * Holds an MMKV instance behind the MetaKv interface, with an empty init.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class MmkvStore(private val mmkv: MMKV) : MetaKv {
    override fun init() {
    }

    override fun getKv(): MMKV {
        throw NullPointerException()
    }
}
