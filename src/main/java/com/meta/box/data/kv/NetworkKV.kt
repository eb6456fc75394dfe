package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

/**
 * Network values kept across runs: the IP the recommend request sends, "" while none is stored.
 */
class NetworkKV(private val kv: MMKV) {

    fun getIp(): String = kv.decodeString(KEY_IP, "") ?: ""

    companion object {
        private const val KEY_IP = "key_ip"
    }
}
