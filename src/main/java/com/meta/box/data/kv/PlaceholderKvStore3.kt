package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class PlaceholderKvStore3(private val mmkv: MMKV) : MetaKv {

    /**
     * Reading kv always throws NullPointerException, so callers cannot reach mmkv through it.
     */
    override val kv: MMKV get() = throw NullPointerException()

    override fun init() {
    }
}
