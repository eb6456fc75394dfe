/*
 * Keeps the last NPS version number in the supplied MMKV store, defaulting to 0.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class NpsVersionStore(private val mmkv: MMKV) : MetaKv {

    override fun init() {}

    override fun getKv(): MMKV = mmkv

    /** 上次 NPS 版本 */
    var lastNPSVersion: Int by kvProperty("key_nps_last_version", 0)
}
